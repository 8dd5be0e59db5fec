package com.incors.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;

public class SwatchIcon implements Icon
{
    private int width, height;
    private Insets padding = new Insets(2, 2, 2, 2);
    private Color fillColor, borderColor;

    public SwatchIcon(int width, int height, Color fillColor)
    {
        this(width, height, fillColor, Color.black);
    }

    public SwatchIcon(int width, int height, Color fillColor, Color borderColor)
    {
        this.width = width;
        this.height = height;
        this.fillColor = fillColor;
        this.borderColor = borderColor;
    }

    public int getIconHeight()
    {
        return height;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public int getIconWidth()
    {
        return width;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    /**
     * Returns the fillColor.
     * @return Color Can return null.
     */
    public Color getFillColor()
    {
        return fillColor;
    }

    /**
     * Sets the fillColor. Can also be null.
     * @param fillColor The fillColor to set
     */
    public void setFillColor(Color fillColor)
    {
        this.fillColor = fillColor;
    }

    /**
     * Returns the borderColor.
     * @return Color Can be null.
     */
    public Color getBorderColor()
    {
        return borderColor;
    }

    /**
     * Sets the borderColor. Can also be null.
     * @param borderColor The borderColor to set
     */
    public void setBorderColor(Color borderColor)
    {
        this.borderColor = borderColor;
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        if (fillColor != null)
        {
            g.setColor(fillColor);
            g.fillRect(x+padding.left, y+padding.top, width-padding.left-padding.right,
                height-padding.top-padding.bottom);
        }

        if (borderColor != null)
        {
            g.setColor(borderColor);
            g.drawRect(x+padding.left, y+padding.top, width-1-padding.left-padding.right,
                height-1-padding.top-padding.bottom);
        }
    }
}
