package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to MainFrame2's copy handler. */
class CopyCharAction implements ActionListener {
    private final MainFrame2 instance;

    CopyCharAction(MainFrame2 instance) {
        this.instance = instance;
    }

    public void actionPerformed(ActionEvent e) {
        MainFrame2.handleCopy(instance, e);
    }
}
