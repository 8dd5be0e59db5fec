package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to MainFrame2's showTopicG handler. */
class ShowTopicGAction implements ActionListener {
    private final MainFrame2 instance;

    ShowTopicGAction(MainFrame2 instance) {
        this.instance = instance;
    }

    public void actionPerformed(ActionEvent e) {
        MainFrame2.handleConfigOptions(instance, e);
    }
}
