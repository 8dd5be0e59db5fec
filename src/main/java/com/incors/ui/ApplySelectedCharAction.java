/*
 * Action listener that hands each ActionEvent, together with the RecentCharMenu it was built for,
 * to that menu's static forwardApplySelectedChar method, keeping no other state.
 */
package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to RecentCharMenu's apply handler. */
class ApplySelectedCharAction implements ActionListener {
    private final RecentCharMenu owner;

    ApplySelectedCharAction(RecentCharMenu owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        RecentCharMenu.forwardApplySelectedChar(owner, e);
    }
}
