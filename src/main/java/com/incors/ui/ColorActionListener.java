package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to FontColorPanel's color handler. */
class ColorActionListener implements ActionListener {
    private final FontColorPanel owner;

    ColorActionListener(FontColorPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        FontColorPanel.colorButtonPressed(owner, e);
    }
}
