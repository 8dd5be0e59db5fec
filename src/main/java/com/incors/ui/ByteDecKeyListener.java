/*
 * Key listener tied to a single NumberConversionPanel that leaves typed and pressed events empty.
 */
package com.incors.ui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/** Forwards key releases to NumberConversionPanel's byte decimal handler. */
class ByteDecKeyListener implements KeyListener {
    private final NumberConversionPanel owner;

    ByteDecKeyListener(NumberConversionPanel owner) {
        this.owner = owner;
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
    }

    /**
     * Called once per released key; passes the owner and the event to the panel's static
     * byte-decimal dispatcher.
     */
    public void keyReleased(KeyEvent e) {
        NumberConversionPanel.dispatchByteDecimalInput(owner, e);
    }
}
