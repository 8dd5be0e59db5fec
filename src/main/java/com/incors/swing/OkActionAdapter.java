/*
 * Hands every action event, unchanged, to the dialog's onOkPressed, so the dialog's OK handling
 * can be registered on a button.
 */
package com.incors.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkActionAdapter
    implements ActionListener
{
    LookAndFeelDialog target;

    OkActionAdapter(LookAndFeelDialog target)
    {
        this.target = target;
    }


    public void actionPerformed(ActionEvent e)
    {
        target.onOkPressed( e);
    }
}
