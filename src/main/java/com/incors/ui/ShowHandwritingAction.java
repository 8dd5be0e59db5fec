/*
 * Keeps the MainWindow given at construction and hands it, with each action event, to the static
 * MainWindow.handleHandwriting.
 */
package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to MainWindow's handwriting handler. */
class ShowHandwritingAction implements ActionListener {
    private final MainWindow instance;

    ShowHandwritingAction(MainWindow instance) {
        this.instance = instance;
    }

    public void actionPerformed(ActionEvent e) {
        MainWindow.handleHandwriting(instance, e);
    }
}
