package com.incors.model;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Forwards the canvas's mouse events to ResultPanel's pointer icon. */
class OwnerMouseReleaseAdapter extends MouseAdapter {
    private final ResultPanel owner;

    OwnerMouseReleaseAdapter(ResultPanel owner) {
        this.owner = owner;
    }

    public void mouseReleased(MouseEvent event) {
        owner.hidePreview(event);
    }
}
