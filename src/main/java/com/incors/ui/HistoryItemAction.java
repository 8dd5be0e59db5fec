/*
 * Action listener that passes every action event, together with its CharHistoryMenu, to the menu's
 * static forwardItemClick method.
 */
package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to CharHistoryMenu's item handler. */
class HistoryItemAction implements ActionListener {
    private final CharHistoryMenu owner;

    HistoryItemAction(CharHistoryMenu owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        CharHistoryMenu.forwardItemClick(owner, e);
    }
}
