/*
 * Key listener holding one SearchPanel, acting only when a key is released.
 */
package com.incors.ui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/** Forwards key releases to SearchPanel's stroke handler. */
class ClearStrokesKeyListener implements KeyListener {
    private final SearchPanel owner;

    ClearStrokesKeyListener(SearchPanel owner) {
        this.owner = owner;
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
    }

    /**
     * Each release calls the static SearchPanel.handleClearStrokes with the owner and the event.
     */
    public void keyReleased(KeyEvent e) {
        SearchPanel.handleClearStrokes(owner, e);
    }
}
