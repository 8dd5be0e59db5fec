package com.incors.model;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** Forwards the canvas's mouse events to ResultPanel's pointer icon. */
class OwnerMouseDragAdapter extends MouseMotionAdapter {
    private final ResultPanel owner;

    OwnerMouseDragAdapter(ResultPanel owner) {
        this.owner = owner;
    }

    public void mouseDragged(MouseEvent event) {
        owner.movePreview(event);
    }
}
