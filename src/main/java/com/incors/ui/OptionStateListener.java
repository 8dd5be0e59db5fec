package com.incors.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Enables or disables FontColorPanel's controls from its option check box. */
class OptionStateListener implements ChangeListener {
    private final FontColorPanel owner;

    OptionStateListener(FontColorPanel owner) {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent e) {
        boolean selected = FontColorPanel.getOptionCheckBox(owner).isSelected();
        FontColorPanel.enableRadios(owner, selected);
    }
}
