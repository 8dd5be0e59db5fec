/*
 * Passes mouse-motion events to the owning SelectionPanel: a move goes to onMouseEntered and a
 * drag goes to onMouseDragged.
 */
package com.incors.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class PanelMouseMotionAdapter extends MouseMotionAdapter
{
    private final SelectionPanel panel;

    PanelMouseMotionAdapter(SelectionPanel owner)
    {
        this.panel = owner;
    }

    public void mouseMoved(MouseEvent event)
    {
        panel.onMouseEntered(event);
    }

    public void mouseDragged(MouseEvent event)
    {
        panel.onMouseDragged(event);
    }
}
