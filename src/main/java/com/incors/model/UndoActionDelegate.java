/*
 * Passes each action event straight to ResultPanel.onUndo, so the panel's undo handling can be
 * registered as a listener on any button or menu item.
 */
package com.incors.model;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to ResultPanel's undo handler. */
class UndoActionDelegate implements ActionListener {
    private final ResultPanel owner;

    UndoActionDelegate(ResultPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.onUndo(event);
    }
}
