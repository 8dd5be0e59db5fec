/*
 * Keeps the MainWindow given at construction and hands it, with each action event, to the static
 * MainWindow.handleHandwritingOptions.
 */
package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to MainWindow's handwriting options handler. */
class ShowHandwritingOptionsAction implements ActionListener {
    private final MainWindow instance;

    ShowHandwritingOptionsAction(MainWindow instance) {
        this.instance = instance;
    }

    public void actionPerformed(ActionEvent e) {
        MainWindow.handleHandwritingOptions(instance, e);
    }
}
