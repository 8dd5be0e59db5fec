/*
 * Menu listener that routes an action event through MainWindow's static export hook to the private
 * export handler of the window it was built with.
 */
package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to MainWindow's export handler. */
class ExportCharAction implements ActionListener {
    private final MainWindow instance;

    ExportCharAction(MainWindow instance) {
        this.instance = instance;
    }

    public void actionPerformed(ActionEvent e) {
        MainWindow.handleExport(instance, e);
    }
}
