/*
 * Action listener that passes each action event, with its PenSettingsPanel, to the panel's static
 * colorButtonPressed method and holds only that owner reference.
 */
package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to PenSettingsPanel's color handler. */
class ColorActionListener implements ActionListener {
    private final PenSettingsPanel owner;

    ColorActionListener(PenSettingsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        PenSettingsPanel.colorButtonPressed(owner, e);
    }
}
