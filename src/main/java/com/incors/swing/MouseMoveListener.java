/*
 * Passes each mouse-move position to OverflowTipList.setMouseLocation along with its owner list;
 * drag events are ignored.
 */
package com.incors.swing;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

class MouseMoveListener implements MouseMotionListener
{
    /**
     * The list whose stored mouse location these events update.
     */
    private final OverflowTipList owner;


    MouseMoveListener(OverflowTipList _owner)
    {
        owner = _owner;
    }


    public void mouseDragged(MouseEvent e)
    {
    }


    public void mouseMoved(MouseEvent e)
    {
        OverflowTipList.setMouseLocation(owner, e.getPoint());
    }
}
