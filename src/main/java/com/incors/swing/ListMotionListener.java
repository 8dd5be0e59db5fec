package com.incors.swing;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

class ListMotionListener implements MouseMotionListener
{
    private final ToolTipList owner;


    ListMotionListener(ToolTipList _owner)
    {
        owner = _owner;
    }


    public void mouseDragged(MouseEvent e)
    {
    }


    // the cell under the mouse is the one whose renderer the tooltip shows
    public void mouseMoved(MouseEvent e)
    {
        ToolTipList.setHoverIndex(owner, owner.locationToIndex(e.getPoint()));
        ToolTipList.setHovering(owner, ToolTipList.getHoverIndex(owner) != -1);
    }
}
