package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to MainFrame2's showTopicE handler. */
class ShowTopicEAction implements ActionListener {
    private final MainFrame2 instance;

    ShowTopicEAction(MainFrame2 instance) {
        this.instance = instance;
    }

    public void actionPerformed(ActionEvent e) {
        MainFrame2.handleChartOptions(instance, e);
    }
}
