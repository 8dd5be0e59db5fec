/*
 * Action listener that calls onReset on the SelectionPanel it was built for, passing the action
 * event through unchanged.
 */
package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to SelectionPanel's reset handler. */
class ResetAction implements ActionListener {
    private final SelectionPanel owner;

    ResetAction(SelectionPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onReset(e);
    }
}
