/*
 * Lets a button reach ResultPanel's clear handler through a listener object, passing the event on
 * unchanged.
 */
package com.incors.model;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to ResultPanel's clear handler. */
class ClearActionDelegate implements ActionListener {
    private final ResultPanel owner;

    ClearActionDelegate(ResultPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.onClear(event);
    }
}
