package com.incors.model;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards the canvas's mouse events to ResultPanel's pointer icon. */
class OwnerMousePressAdapter extends MouseAdapter {
    private final ResultPanel owner;

    OwnerMousePressAdapter(ResultPanel owner) {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent event) {
        owner.showPreview(event);
    }
}
