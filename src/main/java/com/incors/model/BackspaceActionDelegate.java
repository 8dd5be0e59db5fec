/*
 * Lets a button reach ResultPanel's backspace handler through a listener object, passing the event
 * on unchanged.
 */
package com.incors.model;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to ResultPanel's backspace handler. */
class BackspaceActionDelegate implements ActionListener {
    private final ResultPanel owner;

    BackspaceActionDelegate(ResultPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.onBackspace(event);
    }
}
