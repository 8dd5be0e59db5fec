/*
 * Action listener that sends each action event, with the MainWindow it was built for, to the
 * static MainWindow.handleHelp.
 */
package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to MainWindow's help handler. */
class ShowHelpAction implements ActionListener {
    private final MainWindow instance;

    ShowHelpAction(MainWindow instance) {
        this.instance = instance;
    }

    public void actionPerformed(ActionEvent e) {
        MainWindow.handleHelp(instance, e);
    }
}
