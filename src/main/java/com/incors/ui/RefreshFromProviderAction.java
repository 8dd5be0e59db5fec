/*
 * Action listener that passes each action event, with its RecentCharMenu, to the menu's static
 * forwardRefreshFromProvider method, and holds only that owner.
 */
package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to RecentCharMenu's refresh handler. */
class RefreshFromProviderAction implements ActionListener {
    private final RecentCharMenu owner;

    RefreshFromProviderAction(RecentCharMenu owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        RecentCharMenu.forwardRefreshFromProvider(owner, e);
    }
}
