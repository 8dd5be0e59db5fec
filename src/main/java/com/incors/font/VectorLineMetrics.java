package com.incors.font;

import java.awt.font.LineMetrics;

public class VectorLineMetrics extends LineMetrics {

    private VectorFont font;
    private String text;

    public VectorLineMetrics(VectorFont f, String txt)
    {
        font = f;
        text = txt;
        totalWidth = font.getStringWidth(text);
    }

    /**
     * Returns the number of chars in the text.
     * @see java.awt.font.LineMetrics#getNumChars
     */
    public int getNumChars() {
        return text.length();
    }

    /**
     * Returns the ascent of the font.
     * @see java.awt.font.LineMetrics#getAscent
     */
    public float getAscent() {
        return font.getAscent();
    }

    /**
     * Returns the descent of the font.
     * @see java.awt.font.LineMetrics#getDescent
     */
    public float getDescent() {
        return font.getDescent();
    }

    /**
     * Returns the fixed leading.
     * @see java.awt.font.LineMetrics#getLeading
     */
    public float getLeading() {
        return leading;
    }

    /**
     * Returns ascent plus descent; the leading is not included.
     * @see java.awt.font.LineMetrics#getHeight
     */
    public float getHeight() {
        return font.getAscent() + font.getDescent();
    }

    /**
     * @see java.awt.font.LineMetrics#getBaselineIndex
     */
    public int getBaselineIndex() {
        return baselineIndex;
    }

    /**
     * Returns a zero offset for each char of the text.
     * @see java.awt.font.LineMetrics#getBaselineOffsets
     */
    public float[] getBaselineOffsets() {
        if (baselineOffsets == null)
        {
            baselineOffsets = new float[text.length()];
            for(int i=0;i<baselineOffsets.length;i++)
            	baselineOffsets[i] = 0;
        }

        return baselineOffsets;
    }

    /**
     * Returns half the ascent, above the baseline.
     * @see java.awt.font.LineMetrics#getStrikethroughOffset
     */
    public float getStrikethroughOffset() {
        return -(font.getAscent() / 2);
    }

    /**
     * @see java.awt.font.LineMetrics#getStrikethroughThickness
     */
    public float getStrikethroughThickness() {
        return font.getSpaceWidth();
    }

    /**
     * Returns half the descent.
     * @see java.awt.font.LineMetrics#getUnderlineOffset
     */
    public float getUnderlineOffset() {
        return font.getDescent() * 0.5f;
    }

    /**
     * @see java.awt.font.LineMetrics#getUnderlineThickness
     */
    public float getUnderlineThickness() {
        return font.getSpaceWidth();
    }

    public float totalWidth;
    private float leading = 5;
    private int baselineIndex = 0;
    private float[] baselineOffsets;
    
}
