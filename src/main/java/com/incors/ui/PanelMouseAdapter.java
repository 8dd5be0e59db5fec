/*
 * Mouse adapter relaying entered, exited, pressed and released events to the matching on-methods
 * of its SelectionPanel. Clicks, drags and moves are not overridden, so MouseAdapter's empty
 * defaults apply to them.
 */
package com.incors.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards mouse events to a SelectionPanel. */
class PanelMouseAdapter extends MouseAdapter {
    private final SelectionPanel owner;

    PanelMouseAdapter(SelectionPanel owner) {
        this.owner = owner;
    }

    public void mouseEntered(MouseEvent e) {
        owner.onMouseEntered(e);
    }

    public void mouseExited(MouseEvent e) {
        owner.onMouseExited(e);
    }

    public void mouseReleased(MouseEvent e) {
        owner.onMouseReleased(e);
    }

    public void mousePressed(MouseEvent e) {
        owner.onMousePressed(e);
    }
}
