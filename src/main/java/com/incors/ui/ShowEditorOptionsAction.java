/*
 * Keeps the MainWindow given at construction and hands it, with each action event, to the static
 * MainWindow.handleEditorOptions.
 */
package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to MainWindow's editor options handler. */
class ShowEditorOptionsAction implements ActionListener {
    private final MainWindow instance;

    ShowEditorOptionsAction(MainWindow instance) {
        this.instance = instance;
    }

    public void actionPerformed(ActionEvent e) {
        MainWindow.handleEditorOptions(instance, e);
    }
}
