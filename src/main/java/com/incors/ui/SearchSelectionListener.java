/*
 * Selection listener that sends every ListSelectionEvent, with its SearchPanel, to the static
 * handleResultListChanged, adjusting events included since none are filtered.
 */
package com.incors.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Forwards list selection changes to a SearchPanel. */
class SearchSelectionListener implements ListSelectionListener {
    private final SearchPanel owner;

    SearchSelectionListener(SearchPanel owner) {
        this.owner = owner;
    }

    public void valueChanged(ListSelectionEvent e) {
        SearchPanel.handleResultListChanged(owner, e);
    }
}
