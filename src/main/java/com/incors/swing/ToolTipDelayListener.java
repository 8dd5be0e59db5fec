/*
 * While the pointer is over a component, this listener shortens the shared ToolTipManager's
 * initial and reshow delays to 300 ms. On entering, it forwards the event to the manager, saves
 * the current delays and then sets the new ones; on exit it restores the saved values.
 * ToolTipManager is shared by the whole application, so the shorter delays apply everywhere until
 * exit. An exit with no earlier enter restores the field defaults of 0. The exit event itself is
 * not passed on to the manager.
 */
package com.incors.swing;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ToolTipManager;

class ToolTipDelayListener implements MouseListener {
    /**
     * Delay saved at the last enter, restored on exit.
     */
    int initialDelay = 0;

    int reshowDelay = 0;

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
        ToolTipManager toolTipManager = ToolTipManager.sharedInstance();
        // Forwarded first so the manager starts its handling with the delays still unchanged.
        toolTipManager.mouseEntered(e);
        initialDelay = toolTipManager.getInitialDelay();
        reshowDelay = toolTipManager.getReshowDelay();
        toolTipManager.setInitialDelay(300);
        toolTipManager.setReshowDelay(300);
    }

    public void mouseExited(MouseEvent e) {
        ToolTipManager toolTipManager = ToolTipManager.sharedInstance();
        // Restores the values captured at the last mouseEntered.
        toolTipManager.setInitialDelay(initialDelay);
        toolTipManager.setReshowDelay(reshowDelay);
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent mouseEvent) {
    }
}
