/*
 * Selection listener that sends every ListSelectionEvent, with its SelectionPanel, to the static
 * forwardSelection, passing adjusting events through as well.
 */
package com.incors.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Forwards list selection changes to a SelectionPanel. */
class SelectionPanelListListener implements ListSelectionListener {
    private final SelectionPanel owner;

    SelectionPanelListListener(SelectionPanel owner) {
        this.owner = owner;
    }

    public void valueChanged(ListSelectionEvent e) {
        SelectionPanel.forwardSelection(owner, e);
    }
}
