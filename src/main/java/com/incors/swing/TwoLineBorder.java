package com.incors.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * A TwoLineBorder is a border which can be RAISED or LOWERED, drawn as a shadow line
 * and a highlight line along the top edge. Colors that are not given are derived
 * from the component's background.
 */
public class TwoLineBorder extends AbstractBorder
{
    /** Raised bevel type. */
    public static final int RAISED = 0;

    /** Lowered bevel type. */
    public static final int LOWERED = 1;

    /** The bevel type, one of the following: RAISED, LOWERED. */
    protected int bevelType;

    /**
     * The color of the outer line when the bevel type is RAISED,
     * and of the inner line when the bevel type is LOWERED.
     */
    protected Color highlightColor;


    /**
     * The color of the inner line when the bevel type is RAISED,
     * and of the outer line when the bevel type is LOWERED.
     */
    protected Color shadowColor;

    protected Insets insets = new Insets(2, 2, 2, 2);

    /** Global switch read by the components of this package; non-zero changes how they paint. */
	public static int debugFlag;

    /**
     * Creates a lowered bevel border.
     */
    public TwoLineBorder()
    {
        this(LOWERED, null, null);
    }

    /**
     * Creates a bevel border with the specified type and
     * whose colors will be derived from the background color of the
     * component passed into the paintBorder method.
     * @param   bevelType   the type of bevel for the border
     */
    public TwoLineBorder(int bevelType)
    {
        this(bevelType, null, null);
    }

    /**
     * Creates a lowered bevel border with the specified highlight
     * and shadow colors.
     */
    public TwoLineBorder(Color highlight, Color shadow)
    {
        this(LOWERED, highlight, shadow);
    }

    /**
     * Creates a bevel border with the specified type, highlight.
     * and shadow colors.
     * @param   bevelType   the type of bevel for the border
     * @param   highlight   the color to use for the bevel highlight
     * @param   shadow      the color to use for the bevel shadow
     */
    public TwoLineBorder(int bevelType, Color highlight, Color shadow)
    {
        this.bevelType = bevelType;
        this.highlightColor = highlight;
        this.shadowColor = shadow;
    }

    /**
     * Paints the border for the specified component
     * with the specified position and size.
     * @param   c                   the component for which this border is being painted
     * @param   g                   the paint graphics
     * @param   x                   the x position of the painted border
     * @param   y                   the y position of the painted border
     * @param   width               the width of the painted border
     * @param   height              the height of the painted border
     */
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
    {
        int w = width;
        g.translate(x, y);

        // top
        g.setColor(bevelType == LOWERED ? computeShadow(c) : computeHighlight(c));
        g.drawLine(1, 0, w - 2, 0);
        g.setColor(bevelType == LOWERED ? computeHighlight(c) : computeShadow(c));
        g.drawLine(1, 1, w - 2, 1);

        g.translate(-x, -y);

    }

    /**
     * Returns this Border's current Insets.
     * @param c the component for which this border insets value applies
     */
    public Insets getBorderInsets(Component c)
    {
        return insets;
    }

    public void setInsets(Insets i)
    {
        insets = i;
    }

    /**
     * Sets the insets parameter to this Border's current Insets and returns it.
     * @param c the component for which this border insets value applies
     * @param insets the object to be reinitialized
     */
    public Insets getBorderInsets(Component c, Insets insets)
    {
        insets.set(this.insets.top, this.insets.left, this.insets.bottom, this.insets.right);
        return insets;
    }

    /**
     * Returns whether or not the border is opaque.
     */
    public boolean isBorderOpaque()
    {
        return false;
    }

    /**
     * Returns the type of the bevel border.
     */
    public int getBevelType()
    {
        return bevelType;
    }

    /**
     * Returns the highlight color of the bevel border
     * when rendered on the specified component.  If no highlight
     * color was specified at instantiation, the highlight color
     * is derived from the specified component's background color.
     * @param c the component for which the highlight may be derived
     */
    public Color computeHighlight(Component c)
    {
        if (highlightColor != null)
        {
            return highlightColor;
        }
        else
        {
            Color bg = c.getBackground();
            return bg.brighter();
        }
    }

    /**
     * Returns the highlight color of the bevel border.
     * Will return null if no highlight color was specified at instantiation.
     */
    public Color getHighlightColor()
    {
        return highlightColor;
    }

    /**
     * Returns the shadow color of the bevel border
     * when rendered on the specified component.  If no shadow
     * color was specified at instantiation, the shadow color
     * is derived from the specified component's background color.
     * @param c the component for which the shadow may be derived
     */
    public Color computeShadow(Component c)
    {
        if (shadowColor != null)
        {
            return shadowColor;
        }
        else
        {
            Color bg = c.getBackground();
            return bg.darker();
        }
    }

    /**
     * Returns the shadow color of the bevel border.
     * Will return null if no shadow color
     * was specified at instantiation.
     */
    public Color getShadowColor()
    {
        return shadowColor;
    }

}
