package com.incors.swing;

import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

/**
 * Two-color gradient paint defined by a start point and a direction vector;
 * both are mapped through the transform used at rendering time.
 */
public class TransformedGradientPaint implements Paint
{
    protected Point2D origin;
    protected Point2D vector;
    protected Color startColor;
    protected Color endColor;


    /**
     * Creates a gradient paint object.
     * @param 	x, y	first point
     * @param 	color1 	color at first point
     * @param 	v2 		last point, relative to first point
     * @param 	color2 	color at last point
     */
    public TransformedGradientPaint(double x, double y, Color color1, Point2D v2, Color color2)
    {
        if (v2.distance(0, 0) <= 0)
            throw new IllegalArgumentException(decodeString(""));

        origin = new Point2D.Double(x, y);
        startColor = color1;
        vector = v2;
        endColor = color2;
    }

    /**
     * Creates the paint context, with start point and vector mapped through the given transform.
     */
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform st, RenderingHints hints)
    {
        Point2D sx = st.transform(origin, null);
        Point2D sv = st.deltaTransform(vector, null);
        return new GradientPaintContext(sx, startColor, sv, endColor);
    }

    /**
     * Returns OPAQUE if both colors are fully opaque, otherwise TRANSLUCENT.
     */
    public int getTransparency()
    {
        return (((startColor.getAlpha() & endColor.getAlpha()) == 0xFF) ? OPAQUE : TRANSLUCENT);
    }

    private static String decodeString(String s)
    {
        char[] stringArray = s.toCharArray();
        int size = stringArray.length, i = 0;
        while (i < size)
        {
            stringArray[i] ^= KEY[i % 5];
            i++;
        }
        return new String(stringArray);
    }
    private final static int KEY[] =
    { 16, 83, 30, 108, 108 };
}
