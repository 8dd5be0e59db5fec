package com.incors.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondActionAdapter
    implements ActionListener
{
    LookAndFeelDialog target;

    SecondActionAdapter(LookAndFeelDialog target)
    {
        this.target = target;
    }


    public void actionPerformed(ActionEvent e)
    {
        target.onCancelPressed( e);
    }
}
