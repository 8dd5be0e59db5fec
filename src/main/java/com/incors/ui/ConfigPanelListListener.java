package com.incors.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Forwards list selection changes to a ConfigPanel. */
class ConfigPanelListListener implements ListSelectionListener {
    private final ConfigPanel owner;

    ConfigPanelListListener(ConfigPanel owner) {
        this.owner = owner;
    }

    public void valueChanged(ListSelectionEvent e) {
        owner.dispatchSelection(e);
    }
}
