/*
 * Hands every action event, unchanged, to the dialog's onCancelPressed, so the dialog's cancel
 * handling can be registered on a button.
 */
package com.incors.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionAdapter
    implements ActionListener
{
    LookAndFeelDialog target;

    CancelActionAdapter(LookAndFeelDialog target)
    {
        this.target = target;
    }


    public void actionPerformed(ActionEvent e)
    {
        target.onCancelPressed( e);
    }
}
