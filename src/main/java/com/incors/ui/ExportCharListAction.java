package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to MainFrame2's export handler. */
class ExportCharListAction implements ActionListener {
    private final MainFrame2 instance;

    ExportCharListAction(MainFrame2 instance) {
        this.instance = instance;
    }

    public void actionPerformed(ActionEvent e) {
        MainFrame2.handleExport(instance, e);
    }
}
