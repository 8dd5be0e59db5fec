/*
 * A JList that sets the antialiasing hint before the list paints, so the cells drawn during
 * super.paintComponent share that hint; the flag defaults to on.
 */
package com.incors.swing;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JList;

public class AntialiasedList extends JList
{
    private boolean antialiased = true;

    public void paintComponent(Graphics g)
    {
        if (antialiased)
        {
            ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            // A non-zero TwoLineBorder.debugFlag overrides the flag and turns antialiasing off
            // again.
            if (TwoLineBorder.debugFlag != 0)
            ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        }
        else
        {
            ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        }
        super.paintComponent(g);
    }

    /**
     * Takes effect on the next repaint; the setter does not request one.
     */
    public void setAntialiased(boolean antialiased)
    {
        this.antialiased = antialiased;
    }

    public boolean isAntialiased()
    {
        return antialiased;
    }
}
