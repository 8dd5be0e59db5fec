/*
 * Passes every list selection event to its LookAndFeelPanel's onSelectionChanged.
 */
package com.incors.swing;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionForwarder implements ListSelectionListener {
    LookAndFeelPanel owner;

    SelectionForwarder(LookAndFeelPanel owner) {
        this.owner = owner;
    }


    public void valueChanged(ListSelectionEvent e) {
        owner.onSelectionChanged(e);
    }
}
