/*
 * Key listener bound to one NumberConversionPanel; typed and pressed callbacks do nothing.
 */
package com.incors.ui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/** Forwards key releases to NumberConversionPanel's word decimal handler. */
class WordDecKeyListener implements KeyListener {
    private final NumberConversionPanel owner;

    WordDecKeyListener(NumberConversionPanel owner) {
        this.owner = owner;
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
    }

    /**
     * Each key release passes the owner and the event to the panel's static word-decimal
     * dispatcher.
     */
    public void keyReleased(KeyEvent e) {
        NumberConversionPanel.dispatchWordDecimalInput(owner, e);
    }
}
