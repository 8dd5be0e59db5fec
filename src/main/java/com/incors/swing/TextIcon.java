/*
 * An Icon that draws a string as filled glyph outlines in one color. Its size comes from the
 * font's string bounds, recomputed whenever the text or the font changes. This keeps getIconWidth
 * and getIconHeight in step with what paintIcon draws.
 */
package com.incors.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;

import javax.swing.Icon;

/**
 * An Icon that displays a String.
 */
public class TextIcon implements Icon
{
    private String text;
    private Font font;
    private Color color;
    private Rectangle bounds;

    public TextIcon()
    {
        // With no font the icon measures zero by zero and paints nothing until setFont is called.
        this("", null, Color.black);
    }

    public TextIcon(String text, Font font, Color color)
    {
        this.text = text;
        this.font = font;
        this.color = color;
        updateBounds();
    }

    public int getIconHeight()
    {
        return bounds.height;
    }

    public int getIconWidth()
    {
        return bounds.width;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
        updateBounds();
    }

    public Font getFont()
    {
        return font;
    }

    public void setFont(Font font)
    {
        this.font = font;
        updateBounds();
    }

    public Color getColor()
    {
        return color;
    }

    /**
     * Color does not affect the bounds, so nothing is recomputed.
     */
    public void setColor(Color color)
    {
        this.color = color;
    }

    /**
     * bounds.y is the top of the text relative to its baseline and is negative, so drawing at y -
     * bounds.y puts the top of the glyphs at y. For a bounds.y of -12 the baseline lands at y +
     * 12. The antialiasing hint is left off afterwards, not restored.
     */
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        // If we haven't been initialized correctly then don't draw anything
        if (font == null || color == null)
        {
            return;
        }

        // Draw the String
        g.setColor(color);
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        ((Graphics2D) g).fill(font.createGlyphVector(new FontRenderContext(null, false, false), text).getOutline(x, y - bounds.y));
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
    }

    // Update our bounds
    private void updateBounds()
    {
        if (font == null)
        {
            bounds = new Rectangle(0, 0, 0, 0);
            return;
        }

        if (text != null && !text.equals(""))
        {
            // Measured with an identity transform and without antialiasing or fractional metrics,
            // the same context that paintIcon uses to build the outline.
            bounds = font.getStringBounds(text, new FontRenderContext(null, false, false)).getBounds();
        }
        else
        {
            bounds = font.getStringBounds("", new FontRenderContext(null, false, false)).getBounds();
        }
    }
}
