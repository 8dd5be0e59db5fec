/*
 * Key listener bound to a single NumberConversionPanel that ignores typed and pressed events.
 */
package com.incors.ui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/** Forwards key releases to NumberConversionPanel's dword hex handler. */
class DwordHexKeyListener implements KeyListener {
    private final NumberConversionPanel owner;

    DwordHexKeyListener(NumberConversionPanel owner) {
        this.owner = owner;
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
    }

    /**
     * Each release hands the owner and the event to the panel's static dword-hex dispatcher.
     */
    public void keyReleased(KeyEvent e) {
        NumberConversionPanel.dispatchDwordHexInput(owner, e);
    }
}
