/*
 * Action listener that calls onSubmit on the SelectionPanel it was built for, passing the action
 * event through unchanged.
 */
package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to SelectionPanel's submit handler. */
class SubmitAction implements ActionListener {
    private final SelectionPanel owner;

    SubmitAction(SelectionPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onSubmit(e);
    }
}
