/*
 * Keeps the MainWindow given at construction and hands it, with each action event, to the static
 * MainWindow.handleInfoOptions.
 */
package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to MainWindow's info options handler. */
class ShowInfoOptionsAction implements ActionListener {
    private final MainWindow instance;

    ShowInfoOptionsAction(MainWindow instance) {
        this.instance = instance;
    }

    public void actionPerformed(ActionEvent e) {
        MainWindow.handleInfoOptions(instance, e);
    }
}
