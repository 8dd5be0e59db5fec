package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to MainWindow's showTopicF handler. */
class ShowTopicFAction implements ActionListener {
    private final MainWindow instance;

    ShowTopicFAction(MainWindow instance) {
        this.instance = instance;
    }

    public void actionPerformed(ActionEvent e) {
        MainWindow.handleEditorOptions(instance, e);
    }
}
