/*
 * Passes each action event straight to ResultPanel.onReset, so the panel's reset handling can be
 * registered as a listener on any button or menu item.
 */
package com.incors.model;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to ResultPanel's reset handler. */
class ResetActionDelegate implements ActionListener {
    private final ResultPanel owner;

    ResetActionDelegate(ResultPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.onReset(event);
    }
}
