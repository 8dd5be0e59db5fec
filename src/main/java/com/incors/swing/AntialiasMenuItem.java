/*
 * JMenuItem that sets the Graphics2D antialiasing hint before normal item painting; the flag
 * defaults to on and is changed through setAntialias. A nonzero TwoLineBorder.debugFlag turns the
 * hint off even when the flag is on.
 */
package com.incors.swing;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JMenuItem;

/**
 * <p>Wrapper of JMenuItem, which can be drawn with or without
 * antialiasing.</p>
 */
public class AntialiasMenuItem extends JMenuItem
{
    private boolean antialias;

    public AntialiasMenuItem()
    {
        antialias = true;
    }

    public void paintComponent(Graphics g)
    {
        if (antialias)
        {
            ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
            if (TwoLineBorder.debugFlag != 0)
                ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_OFF);
        }
        else
            ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_OFF);

        // Painting happens after the hint is set, so the item's text and icon use it.
        super.paintComponent(g);
    }

    public void setAntialias(boolean antialias)
    {
        this.antialias = antialias;
    }

    public boolean getAntialias()
    {
        return antialias;
    }
}
