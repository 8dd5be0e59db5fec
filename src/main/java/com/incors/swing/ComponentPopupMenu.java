/*
 * Popup menu whose update and paint are passed entirely to target, so it draws whatever that
 * component draws; setTarget must be called before the popup is painted.
 */
package com.incors.swing;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JPopupMenu;

public class ComponentPopupMenu extends JPopupMenu
{
    Component target;

    public void setTarget(Component target)
    {
        this.target = target;
    }

    public void update(Graphics g)
    {
        target.update(g);
    }

    public void paint(Graphics g)
    {
        target.paint(g);
    }
}
