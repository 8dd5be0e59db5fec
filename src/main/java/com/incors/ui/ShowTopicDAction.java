package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to MainWindow's showTopicD handler. */
class ShowTopicDAction implements ActionListener {
    private final MainWindow instance;

    ShowTopicDAction(MainWindow instance) {
        this.instance = instance;
    }

    public void actionPerformed(ActionEvent e) {
        MainWindow.handleToolbarOptions(instance, e);
    }
}
