/*
 * Holds a laid-out text as one Glyph per char plus an origin, drawing and measuring by placing
 * each glyph after the summed widths of those before it. Glyph codes are the text's chars. The
 * outline, logical bounds and visual bounds are computed on first request from the glyphs and
 * origin and then kept; no shown method changes the glyphs or origin afterwards. A null render
 * context falls back to a shared default.
 */
package com.incors.font;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphJustificationInfo;
import java.awt.font.GlyphMetrics;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;

/**
 * GlyphVector of a text laid out with a {@link VectorFont}.
 * Outline and bounds are computed on first use and cached.
 */
public class VectorGlyphVector extends GlyphVector {

	/**
	 * Shared result for a vector with no glyphs.
	 */
	private static final Rectangle2D EMPTY_BOUNDS = new Rectangle2D.Double();
	private static GlyphJustificationInfo DEFAULT_JUSTIFICATION =
		new GlyphJustificationInfo(0F, false, GlyphJustificationInfo.PRIORITY_NONE,
									0F, 0F,
									false,GlyphJustificationInfo.PRIORITY_NONE,0F, 0F);
	/**
	 * A null transform means identity; anti-aliasing and fractional metrics are on.
	 */
	private static FontRenderContext DEFAULT_CONTEXT = new FontRenderContext(null, true, true);

	private FontRenderContext renderContext;
	private Font font;
	private Glyph[] glyphs;
	/**
	 * Created on first get or set; entries never set come back null.
	 */
	private AffineTransform[] glyphTransforms;
	private String text;
	private GeneralPath outline;
	private Rectangle2D logicalBounds;
	private Rectangle2D visualBounds;
	private float originX, originY;

	/**
	 * This constructor and the next leave text and glyphs null, so methods that read them need the
	 * full constructor.
	 */
	public VectorGlyphVector()
	{
	}
	
	public VectorGlyphVector(Font font)
	{
		this.font = font;
	}
	
	public VectorGlyphVector(String text, Glyph[] glyphs, Font font, FontRenderContext renderContext, float x, float y)
	{
		this.text = text;
		this.glyphs = glyphs;
		this.font = font;
		this.renderContext = renderContext;
		this.originX = x;
		this.originY = y;
	}

	/** Fills the glyphs one after the other, starting at the origin. */
	public void draw ( Graphics2D g2 )
	{
		// The graphics is moved to the origin here and moved back at the end, so the caller's
		// transform is left as it was.
		boolean moved = originX != 0 || originY != 0;
		if(moved)
		{
			g2.translate(originX, originY);
		}

	    // The advance is truncated to an int after each glyph: widths 5.6 and 5.6 give offsets 0
	    // then 5, and 10 after the second.
	    int adv = 0;

		for(int i=0;i<glyphs.length;i++)
		{
			// Each glyph is shifted by its advance and shifted back before the next one, so the
			// translation never accumulates.
			if(adv != 0)
				g2.translate(adv, 0);
			g2.fill(glyphs[i].getShape());
			if(adv != 0)
				g2.translate(-adv, 0);
			adv = (int)(adv + glyphs[i].getWidth());
		}
		
		if(originX != 0 || originY != 0)
			g2.translate(-originX, -originY);
	}

	public String getText()
	{
		return text;
	}

	public int getNumGlyphs()
	{
		// Equal to the glyph count, since layout makes one glyph per char.
		return text.length();
	}

	public int getGlyphCode(int index)
	{
		return text.charAt(index);
	}

	public int[] getGlyphCodes(int beginIndex, int numEntries, int[] codes)
	{
		// A given array is filled from its index 0, so it must hold at least numEntries slots.
		if(codes == null)
			codes = new int[numEntries];
		for(int i=0;i<numEntries;i++)
			codes[i] = text.charAt(i + beginIndex);
		return codes;
	}

	/** Not supported: prints a message and returns null. */
    public GlyphMetrics getGlyphMetrics (int index)
    {
		System.out.println(xorDecode(""));
    	return null;
    }
	
	public GlyphJustificationInfo getGlyphJustificationInfo (int index)
	{
		return DEFAULT_JUSTIFICATION;
	}

    public Font getFont() {
        return font;
    }

    public FontRenderContext getFontRenderContext() {
    	if(renderContext == null)
    		return DEFAULT_CONTEXT;
    	else
    		return renderContext;
    }

    public Shape getOutline() {
    	if(outline == null)
    		computeOutline();
        return outline;
    }

    public Shape getOutline (float x, float y)
    {
    	if(outline == null)
    		computeOutline();
        return AffineTransform.getTranslateInstance (x,y).createTransformedShape (outline);
    }

    public Shape getGlyphOutline (int index)
    {
    	return glyphs[index].getShape();
    }

    public Point2D getGlyphPosition (int index)
    {
    	// Sum of the widths of earlier glyphs, without the origin: widths 10 and 12 put index 2 at
    	// 22, 0.
    	float advX = 0;
    	for(int i=0;i<index;i++)
    	{
    		advX += glyphs[i].getWidth();
    	}
        return new Point2D.Float (advX, 0);
    }

    public float[] getGlyphPositions (int beginIndex, int limit, float[] positions)
    {
    	return null;
    }

    public void setGlyphPosition (int index, Point2D position)
    {
    }

    private void computeVisualBounds()
    {
    	// With no glyphs the bounds are an empty rectangle at the origin.
    	if(glyphs.length == 0)
    	{
	    	visualBounds = new Rectangle2D.Float(originX, originY, 0, 0);
	        return;
    	}

		RectangularShape firstBounds = glyphs[0].getShape().getBounds2D();
		double minX = firstBounds.getX();
		double minY = firstBounds.getY();
		// The first glyph adds its advance minus its left edge, middle glyphs add their advance
		// and the last adds its right edge. First glyph x 1, advance 10, last glyph x 2, width 6:
		// width is 9 + 8 = 17 from minX 1, reaching 18 = 10 + 8.
		double width = glyphs.length > 1 ? glyphs[0].getWidth() - firstBounds.getX() : firstBounds.getWidth();
		double height = firstBounds.getHeight();
    	for(int i=1;i<glyphs.length;i++)
    	{
			RectangularShape bounds = glyphs[i].getShape().getBounds2D();
	    	// Raising the top keeps the bottom in place by adding the difference to the height;
	    	// the next check lowers the bottom if this glyph reaches further down.
	    	if(bounds.getY() < minY)
	    	{
	    		height += minY - bounds.getY();
	    		minY = bounds.getY();
	    	}
	    	if(minY + height < bounds.getY() + bounds.getHeight())
	    		height = bounds.getY() + bounds.getHeight() - minY;
			width += i < glyphs.length - 1 ? glyphs[i].getWidth() : bounds.getWidth() + bounds.getX();
		}
    	// Glyph bounds are relative to the glyph, so the origin is added only at the end.
    	visualBounds = new Rectangle2D.Double(minX + originX, minY + originY, width, height);
    }

    private void computeOutline()
    {
    	outline = new GeneralPath();
    	float adv = 0;
    	for(int i=0;i<glyphs.length;i++)
    	{
    		// Each glyph shape is moved to the origin plus the float sum of earlier widths, so the
    		// outline matches getGlyphPosition plus the origin, not the int advance used by draw.
    		outline.append(AffineTransform.getTranslateInstance(originX + adv, originY).createTransformedShape(glyphs[i].getShape()), false);
    		adv += glyphs[i].getWidth();
    	}
    }

    private void computeLogicalBounds()
    {
    	if(glyphs.length > 0)
    	{
        	// Top and height come from the first glyph alone; only the width grows, by adding each
        	// later glyph's width.
        	logicalBounds = new Rectangle2D.Float(originX, originY + glyphs[0].getTop(), glyphs[0].getWidth(), glyphs[0].getHeight());
        	for(int i=1;i<glyphs.length;i++)
        	{
        		logicalBounds.setRect(logicalBounds.getX(), logicalBounds.getY(), logicalBounds.getWidth() + glyphs[i].getWidth(), logicalBounds.getHeight());
        	}
    	}
    	else
    		logicalBounds = EMPTY_BOUNDS;
    }

    public AffineTransform getGlyphTransform (int index)
    {
		if(glyphTransforms == null)
			glyphTransforms = new AffineTransform[glyphs.length];
        return glyphTransforms [index];
    }
    
    public void setGlyphTransform (int index, AffineTransform t)
    {
		if(glyphTransforms == null)
			glyphTransforms = new AffineTransform[glyphs.length];
		glyphTransforms [index] = t;
    }

    /** Not supported: always returns null. */
    public Shape getGlyphLogicalBounds (int index)
    {
    	return null;
    }

    public Shape getGlyphVisualBounds(int index)
    {
    	// Bounds of the glyph shape alone, not moved by its position or the origin.
    	return glyphs[index].getShape().getBounds2D();
    }

    public Rectangle2D getLogicalBounds()
    {
    	// Computed once; the glyphs and origin do not change afterwards, so the cached value stays
    	// valid.
    	if(logicalBounds == null)
    		computeLogicalBounds();
    	return logicalBounds;
    }

    public Rectangle2D getVisualBounds()
    {
    	if(visualBounds == null)
    		computeVisualBounds();
    	return visualBounds;
    }

	public void performDefaultLayout()
	{
	}

	/** Only the same instance is equal. */
	public boolean equals(GlyphVector aGV)
	{
		if(aGV == this)
			return true;
		else
			return false;
	}

    // decodes an obfuscated string literal
    private static String xorDecode(String encoded)
    {
    	char[] aChar = encoded.toCharArray();
    	int length = aChar.length;
    	int i = 0;
    	while(i < length)
    	{
    		aChar[i] = (char)(aChar[i] ^ (i % 5 != 0 ? (i % 5 != 1 ? (i % 5 != 2 ? (i % 5 != 3 ? 83 : 103) : 91) : 115) : 57));
    		i++;
    	}
    	return new String(aChar);
    }

}
