/*
 * Selection listener that forwards every ListSelectionEvent, including adjusting ones because it
 * never checks getValueIsAdjusting, to FontPanel.selectionChanged along with its owner.
 */
package com.incors.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Forwards list selection changes to a FontPanel. */
class ConfigPanelListListener implements ListSelectionListener {
    private final FontPanel owner;

    ConfigPanelListListener(FontPanel owner) {
        this.owner = owner;
    }

    public void valueChanged(ListSelectionEvent e) {
        FontPanel.selectionChanged(owner, e);
    }
}
