package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to MainWindow's showTopicE handler. */
class ShowTopicEAction implements ActionListener {
    private final MainWindow instance;

    ShowTopicEAction(MainWindow instance) {
        this.instance = instance;
    }

    public void actionPerformed(ActionEvent e) {
        MainWindow.handleChartOptions(instance, e);
    }
}
