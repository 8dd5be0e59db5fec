package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to MainFrame2's showTopicD handler. */
class ShowTopicDAction implements ActionListener {
    private final MainFrame2 instance;

    ShowTopicDAction(MainFrame2 instance) {
        this.instance = instance;
    }

    public void actionPerformed(ActionEvent e) {
        MainFrame2.handleToolbarOptions(instance, e);
    }
}
