/*
 * LayoutManager that keeps exactly one child visible and stretches it over the parent's area
 * inside the insets. Adding a child shows it only if it is the first one. Removing the visible
 * child shows another, so one stays visible while any remain. Preferred and minimum sizes take the
 * largest child width and height over all children, visible or not, so the reported size does not
 * depend on which child is shown. Instances come only from the package constructor taking a
 * PrivateAccess token, whose value is not used.
 */
package com.incors.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

class SingleVisibleLayout implements LayoutManager
{
    private SingleVisibleLayout()
    {
    }


    SingleVisibleLayout(PrivateAccess access)
    {
        this();
    }


    /**
     * AWT calls this only when a child is added with a String constraint; a child added without
     * one keeps its own visibility. The child is already in the parent here, so a count of 1 means
     * it is the first.
     */
    public void addLayoutComponent(String name, Component comp)
    {
        if (name != null)
        {
            comp.setName(name);
        }
        comp.setVisible(comp.getParent().getComponentCount() == 1);
    }


    /**
     * Called while comp is still a child. Shows child 0, or child 1 if comp is child 0: removing
     * the visible child at index 2 of three shows index 0.
     */
    public void removeLayoutComponent(Component comp)
    {
        if (comp.isVisible())
        {
            Container parent = comp.getParent();
            if (parent.getComponentCount() > 1)
            {
                parent.getComponent(parent.getComponent(0) == comp ? 1 : 0).setVisible(true);
            }
        }
    }


    /**
     * Width and height are maximised separately: children 100x20 and 50x80 give 100x80, plus
     * insets.
     */
    public Dimension preferredLayoutSize(Container parent)
    {
        int totX = 0;
        int totY = 0;
        int numComp = parent.getComponentCount();
        Insets b = parent.getInsets();
        for (int i=0; i <numComp; i++)
        {
            Dimension preferred = parent.getComponent(i).getPreferredSize();
            if (preferred.width > totX)
            {
                totX = preferred.width;
            }
            if (preferred.height > totY)
            {
                totY = preferred.height;
            }
        }
        return new Dimension(totX + b.left + b.right, totY + b.top + b.bottom);
    }


    public Dimension minimumLayoutSize(Container parent)
    {
        int totX = 0;
        int totY = 0;
        int numComp = parent.getComponentCount();
        Insets b = parent.getInsets();
        for (int i=0; i <numComp; i++)
        {
            Dimension minimum = parent.getComponent(i).getMinimumSize();
            if (minimum.width > totX)
            {
                totX = minimum.width;
            }
            if (minimum.height > totY)
            {
                totY = minimum.height;
            }
        }
        return new Dimension(totX + b.left + b.right, totY + b.top + b.bottom);
    }


    /**
     * Only the first visible child is laid out; hidden children keep their bounds, and nothing
     * changes if none is visible.
     */
    public void layoutContainer(Container parent)
    {
        int numComp = parent.getComponentCount();
        Insets b = parent.getInsets();

        for (int i=0; i <numComp; i++)
        {
            Component component = parent.getComponent(i);
            if (component.isVisible())
            {
                // Only the parent's size is used. Example: 200x100 with insets of 5 on each side
                // places the child at (5,5), sized 190x90.
                Rectangle bounds = parent.getBounds();
                int width = bounds.width - (b.left + b.right);
                int height = bounds.height - (b.top + b.bottom);
                component.setBounds(b.left, b.top, width, height);
                break;
            }
        }
    }
}
