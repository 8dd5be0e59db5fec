package com.incors.plaf.quartz;

import java.awt.Color;

public class QuartzUtils
{
    // the given color with the given alpha value
    public static Color createTranslucentColor(Color color, int alpha)
    {
        return new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
    }
}
