/*
 * Action listener that passes each action event, with its RecentCharMenu, to the menu's static
 * forwardRemoveSelectedChar method, and holds only that owner.
 */
package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to RecentCharMenu's remove handler. */
class RemoveSelectedCharAction implements ActionListener {
    private final RecentCharMenu owner;

    RemoveSelectedCharAction(RecentCharMenu owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        RecentCharMenu.forwardRemoveSelectedChar(owner, e);
    }
}
