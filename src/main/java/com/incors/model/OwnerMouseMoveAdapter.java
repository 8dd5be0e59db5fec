package com.incors.model;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** Forwards the canvas's mouse events to ResultPanel's pointer icon. */
class OwnerMouseMoveAdapter extends MouseMotionAdapter {
    private final ResultPanel owner;

    OwnerMouseMoveAdapter(ResultPanel owner) {
        this.owner = owner;
    }

    public void mouseMoved(MouseEvent event) {
        owner.onHoverMove(event);
    }
}
