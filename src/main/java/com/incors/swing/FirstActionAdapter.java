package com.incors.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirstActionAdapter
    implements ActionListener
{
    LookAndFeelDialog target;

    FirstActionAdapter(LookAndFeelDialog target)
    {
        this.target = target;
    }


    public void actionPerformed(ActionEvent e)
    {
        target.onOkPressed( e);
    }
}
