/*
 * Key listener for one NumberConversionPanel; the typed and pressed callbacks have empty bodies.
 */
package com.incors.ui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/** Forwards key releases to NumberConversionPanel's dword decimal handler. */
class DwordDecKeyListener implements KeyListener {
    private final NumberConversionPanel owner;

    DwordDecKeyListener(NumberConversionPanel owner) {
        this.owner = owner;
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
    }

    /**
     * Once per released key, passes the owner and the event to the panel's static dword-decimal
     * dispatcher.
     */
    public void keyReleased(KeyEvent e) {
        NumberConversionPanel.dispatchDwordDecimalInput(owner, e);
    }
}
