/*
 * Key listener bound to one NumberConversionPanel; typed and pressed events fall through unused.
 */
package com.incors.ui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/** Forwards key releases to NumberConversionPanel's decimal handler. */
class DecimalKeyListener implements KeyListener {
    private final NumberConversionPanel owner;

    DecimalKeyListener(NumberConversionPanel owner) {
        this.owner = owner;
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
    }

    /**
     * Each released key forwards the owner and the event to the panel's static decimal dispatcher.
     */
    public void keyReleased(KeyEvent e) {
        NumberConversionPanel.dispatchDecimalInput(owner, e);
    }
}
