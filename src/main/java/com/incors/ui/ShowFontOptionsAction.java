/*
 * Keeps the MainWindow given at construction and hands it, with each action event, to the static
 * MainWindow.handleFontOptions.
 */
package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to MainWindow's font options handler. */
class ShowFontOptionsAction implements ActionListener {
    private final MainWindow instance;

    ShowFontOptionsAction(MainWindow instance) {
        this.instance = instance;
    }

    public void actionPerformed(ActionEvent e) {
        MainWindow.handleFontOptions(instance, e);
    }
}
