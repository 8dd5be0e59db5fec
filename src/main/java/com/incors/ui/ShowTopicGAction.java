package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to MainWindow's showTopicG handler. */
class ShowTopicGAction implements ActionListener {
    private final MainWindow instance;

    ShowTopicGAction(MainWindow instance) {
        this.instance = instance;
    }

    public void actionPerformed(ActionEvent e) {
        MainWindow.handleConfigOptions(instance, e);
    }
}
