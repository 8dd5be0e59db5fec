package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to MainFrame2's report handler. */
class ShowReportAction implements ActionListener {
    private final MainFrame2 instance;

    ShowReportAction(MainFrame2 instance) {
        this.instance = instance;
    }

    public void actionPerformed(ActionEvent e) {
        MainFrame2.handleReport(instance, e);
    }
}
