package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to MainFrame2's handwriting handler. */
class ShowHandwritingAction implements ActionListener {
    private final MainFrame2 instance;

    ShowHandwritingAction(MainFrame2 instance) {
        this.instance = instance;
    }

    public void actionPerformed(ActionEvent e) {
        MainFrame2.handleHandwriting(instance, e);
    }
}
