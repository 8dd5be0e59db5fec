/*
 * A JLabel that paints its text and then lays two translucent vertical gradients over it. The
 * upper half whitens toward the top edge and the lower half tints navy toward the bottom edge.
 * Antialiasing defaults to off here, unlike the other antialiased components in the package.
 */
package com.incors.swing;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JLabel;

import com.incors.font.VectorFont;

public class GradientLabel extends JLabel
{
    private boolean antialiased = false;

    /**
     * Each pair runs from fully transparent at the vertical midline to alpha 128 at the outer
     * edge.
     */
    Color topStartColor = new Color(255, 255, 255, 0);
    Color topEndColor = new Color(255, 255, 255, 128);
    Color bottomStartColor = new Color(0, 0, 128, 0);
    Color bottomEndColor = new Color(0, 0, 128, 128);

    public void paintComponent(Graphics g)
    {
    	boolean debug = (TwoLineBorder.debugFlag != 0);
        if (antialiased)
        {
            ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            if (debug)
            {
            VectorFont.instanceCount++;
            ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            }
        }
        else
        {
            ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        }

        // The gradients are filled after super.paintComponent, so they lie on top of the text
        // rather than behind it.
        Graphics2D g2d = (Graphics2D) g;

        // paint the labels text
        super.paintComponent(g2d);

        // paint gradient in upper part
        GradientPaint topGradient = new GradientPaint(0, (float) getHeight() / 2, topStartColor, 0, 0, topEndColor);
        // For a label 40 pixels high, this gradient goes from alpha 0 at y 20 to alpha 128 at y 0
        // and fills rows 0 to 19. The lower gradient starts at y 20.
        Rectangle top = new Rectangle(0, 0, getWidth(), getHeight() / 2);
        g2d.setPaint(topGradient);
        g2d.fill(top);

        // paint gradient in lower part
        GradientPaint bottomGradient = new GradientPaint(0, (float) getHeight() / 2, bottomStartColor, 0, getHeight(), bottomEndColor);
        Rectangle bottom = new Rectangle(0, getHeight() / 2, getWidth(), getHeight());
        g2d.setPaint(bottomGradient);
        g2d.fill(bottom);

    }

    public void setAntialiased(boolean antialiased)
    {
        this.antialiased = antialiased;
    }

    public boolean isAntialiased()
    {
        return antialiased;
    }
}
