/*
 * Forwards mouse enter and exit events from the component it is registered on to the owning
 * ResultPanel's hover handlers.
 */
package com.incors.model;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HoverListener extends MouseAdapter {
    private final ResultPanel owner;

    HoverListener(ResultPanel owner) {
        this.owner = owner;
    }

    public void mouseEntered(MouseEvent event) {
        owner.onHoverEnter(event);
    }

    public void mouseExited(MouseEvent event) {
        owner.onHoverExit(event);
    }
}
