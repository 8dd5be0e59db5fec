/*
 * Action listener that sends each action event, with the MainWindow it was built for, to the
 * static MainWindow.handleCopy.
 */
package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to MainWindow's copy handler. */
class CopyCharAction implements ActionListener {
    private final MainWindow instance;

    CopyCharAction(MainWindow instance) {
        this.instance = instance;
    }

    public void actionPerformed(ActionEvent e) {
        MainWindow.handleCopy(instance, e);
    }
}
