/*
 * Change listener that keeps a PenSettingsPanel's radio buttons enabled exactly while the panel's
 * option check box is selected.
 */
package com.incors.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Enables or disables PenSettingsPanel's controls from its option check box. */
class OptionStateListener implements ChangeListener {
    private final PenSettingsPanel owner;

    OptionStateListener(PenSettingsPanel owner) {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent e) {
        // Reads the check box directly because a ChangeEvent carries no selection value, so every
        // notification re-applies the current state.
        boolean selected = PenSettingsPanel.getOptionCheckBox(owner).isSelected();
        PenSettingsPanel.enableRadios(owner, selected);
    }
}
