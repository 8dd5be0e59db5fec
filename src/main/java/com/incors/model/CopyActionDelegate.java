/*
 * Lets a button reach ResultPanel's copy handler through a listener object, passing the event on
 * unchanged.
 */
package com.incors.model;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to ResultPanel's copy handler. */
class CopyActionDelegate implements ActionListener {
    private final ResultPanel owner;

    CopyActionDelegate(ResultPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.onCopy(event);
    }
}
