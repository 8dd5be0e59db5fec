/*
 * Presents a GlyphSource as a java.awt.Font: widths and line metrics are the source values, given
 * for a base size of 350, multiplied by the size ratio, and every name getter returns the name
 * passed in. Layout turns each char into a Glyph, cached per font, and wraps them in a
 * VectorGlyphVector; the last vector built is kept and reused by createGlyphVector and
 * getStringBounds while the text stays the same. Each constructed font registers itself in a
 * static FontCache, which the size and style deriveFont variants check before building a new font.
 */
package com.incors.font;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.LineMetrics;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.text.CharacterIterator;
import java.util.Locale;
import java.util.Map;

/**
 * Font whose glyphs are taken from a {@link GlyphSource} instead of a native font.
 */
public class VectorFont extends Font
{
    public static int instanceCount;

    /**
     * Returned by getMissingGlyphCode.
     */
    protected static final char MISSING_GLYPH_CHAR = 0x2610;

	// shared cache of created fonts, looked up by name, size and style
    protected static FontCache fontCache = new FontCache();

    private String familyName;
    private GlyphSource metrics;
    private int style = PLAIN;

    /**
     * Holds the base size only until the constructor has computed scale, then becomes the font's
     * own size.
     */
    private float pointSize = 350;  // size for which the glyph source metrics are given
    private float scale = 1;		// pointSize relative to the glyph source size

    /**
     * These starting values are replaced by the scaled glyph source values in the constructor.
     */
    private float ascent = pointSize, descent = 90;
    private Rectangle2D maxBounds;

    private VectorGlyphVector lastGlyphVector;        // used by createGlyphVector and getStringBounds
    private GlyphCache glyphCache = new GlyphCache();

    /**
     * @param fontName the name returned for family, font and PostScript name
     * @param gs the source of the glyph metrics and outlines
     * @param style the font style (bold, italic)
     * @param size the point size for the Font
     */
    public VectorFont(String fontName, GlyphSource gs, int style, float size)
    {
        // no name is passed on, the name getters are overridden
        super(null, style, (int)size);

        // Must run while pointSize is still 350; after the assignment below it would give size /
        // size = 1. Size 14 gives scale 0.04.
        scale = size / pointSize;

        ascent	= gs.getAscent() * scale;
        descent	= gs.getDescent() * scale;
        // 350 * scale equals the requested size, so the box is one em wide and spans from -descent
        // to ascent.
        maxBounds = new Rectangle2D.Float(0, -descent, 350 * scale, ascent + descent);

        this.style = style;
        this.pointSize = size;

        this.familyName = fontName;
        this.metrics = gs;

        // Each instance, including those made by deriveFont, is registered in the static cache.
        fontCache.addFont(this);
    }

    public float getAscent() {
        return ascent;
    }

    public float getDescent() {
        return descent;
    }

    public float getSpaceWidth()
    {
        // 30 base units scaled: at size 14 this is 1.2.
        return 30 * scale;
    }

    public int getCharWidth(char ch) {
        // The source width is in base units, so scaling then rounding gives pixels: 100 units at
        // size 14 give 4.
        return Math.round(metrics.measureChar(ch) * scale);
    }

    public int getCodePointWidth(int codepoint)
    {
        // The cast keeps only the low 16 bits of the code point before measuring.
        return Math.round(metrics.measureChar((char)codepoint) * scale);
    }

    public int getStringWidth(String str)
    {
    	// Each char is rounded before summing: three chars of 10 units at size 14 are 0.4 each,
    	// rounded to 0, so the total is 0 where the unrounded sum 1.2 would round to 1.
    	int width = 0;
        for(int i=0;i<str.length();i++)
            width += Math.round(metrics.measureChar(str.charAt(i)) * scale);
        return width;
    }

    /** @see java.awt.Font#getFamily() */
    public String getFamily() {
    	// Like the other name getters, returns the given name whatever the locale.
    	return familyName;
    }

    /** @see java.awt.Font#getFamily(Locale) */
    public String getFamily(Locale lcl) {
        return familyName;
    }

    /** @see java.awt.Font#getFontName() */
    public String getFontName() {
        return familyName;
    }

    /** @see java.awt.Font#getFontName(Locale) */
    public String getFontName(Locale lcl) {
        return familyName;
    }

    /** @see java.awt.Font#getName() */
    public String getName() {
        return familyName;
    }

    /** @see java.awt.Font#getPSName() */
    public String getPSName() {
        return familyName;
    }

    /** @see java.awt.Font#getNumGlyphs() */
    public int getNumGlyphs() {
        return metrics.size();
    }

    /** @see java.awt.Font#getMissingGlyphCode() */
  	public int getMissingGlyphCode ()
  	{
  		return MISSING_GLYPH_CHAR;
  	}
  	
    /** @see java.awt.Font#canDisplay(char) */
    public boolean canDisplay(char ch) {
    	return metrics.hasChar(ch);
    }

    /** @see java.awt.Font#canDisplayUpTo(char[],int,int) */
    public int canDisplayUpTo(char[] text, int start, int limit) {
    	// The index search, the iterator scan and the string count are all answered by the glyph
    	// source.
    	return metrics.findCharIndex(text, start, limit);
    }

    /** @see java.awt.Font#canDisplayUpTo(CharacterIterator,int,int) */
    public int canDisplayUpTo(CharacterIterator iter, int start, int limit) {
    	return metrics.scanIterator(iter, start, limit);
    }

    /** @see java.awt.Font#canDisplayUpTo(String) */
    public int canDisplayUpTo(String str)
    {
    	return metrics.countLeading(str);
    }

    /** @see java.awt.Font#hasUniformLineMetrics() */
    public boolean hasUniformLineMetrics() {
        // Line metrics depend only on the font-wide ascent and descent, never on the text.
        return true;
    }

    /** @see java.awt.Font#getStyle() */
    public int getStyle() {
        return style;
    }

    /** @see java.awt.Font#isBold */
    public boolean isBold() {
        return (style & Font.BOLD) != 0;
    }

    /** @see java.awt.Font#isItalic */
    public boolean isItalic() {
        return (style & Font.ITALIC) != 0;
    }

    /** @see java.awt.Font#isPlain */
    public boolean isPlain() {
        // PLAIN is 0, so any bold or italic bit makes this false.
        return style == 0;
    }

    /**
     * Returns the point size of this font, rounded to an integer.
     */
    public int getSize() {
  		// Rounds half up: 13.5 gives 14 and 13.4 gives 13.
  		return (int)(pointSize + 0.5);
    }

    /** @see java.awt.Font#getSize2D() */
    public float getSize2D() {
        return pointSize;
    }

    /** @see java.awt.Font#getBaselineFor(char) */
    public byte getBaselineFor(char unicode) {
        // Every char uses baseline index 0, the roman baseline.
        return 0;
    }

    /** @see java.awt.Font#getMaxCharBounds(FontRenderContext) */
    public Rectangle2D getMaxCharBounds(FontRenderContext frc) {
        // The same rectangle, built in the constructor, is returned for any render context.
        return maxBounds;
    }

    /*******************************
     * GlyphVector-related methods *
     *******************************/

    public GlyphVector layoutGlyphs(FontRenderContext frc, String text, float x, float y)
    {
    	GeneralPath generalPath = new GeneralPath();

    	// One glyph per char, built from the source data at the font's size the first time the
    	// char appears and then reused from this font's cache.
    	Glyph[] glyphs = new Glyph[text.length()];
	    for(int i=0;i<text.length();i++)
		{
	    	char ch = text.charAt(i);
	    	Glyph glyph = glyphCache.get(ch);
	    	if(glyph == null)
			{
		    	glyph = new Glyph(ch, metrics.getGlyphData(ch), pointSize);
		    	glyphCache.put(ch, glyph);
			}

	    	glyphs[i] = glyph;
		}

        // The text, the glyph array and the origin are kept by the vector, which positions each
        // glyph by adding up the widths before it.
        return new VectorGlyphVector(text, glyphs, this, frc, x, y);
    }

    /** @see java.awt.Font#createGlyphVector(FontRenderContext, String) */
    public GlyphVector createGlyphVector(FontRenderContext frc, String text)
    {
    	GlyphVector glyphVector;
	    // Reuse depends only on equal text; the render context of this call is not compared, so a
	    // reused vector keeps the context it was built with.
	    if(lastGlyphVector != null && lastGlyphVector.getText().equals(text))
	    {
	    	glyphVector = lastGlyphVector;
	    }
	    else
	    {
	    	// Vectors made here always start at the origin 0,0, the same as those made by
	    	// getStringBounds, so either method can reuse the other's vector.
	    	int x=0, y=0;
		    glyphVector = layoutGlyphs(frc, text, x, y);
		    lastGlyphVector = (VectorGlyphVector)glyphVector;
	    }

    	return glyphVector;
    }

    /** @see java.awt.Font#createGlyphVector(FontRenderContext, char[]) */
    public GlyphVector createGlyphVector(FontRenderContext frc, char[] chars)
    {
    	return createGlyphVector(frc, new String(chars));
    }

    /** @see java.awt.Font#createGlyphVector(FontRenderContext, CharacterIterator) */
    public GlyphVector createGlyphVector(FontRenderContext frc, CharacterIterator iter)
    {
    	StringBuffer text = new StringBuffer();
    	// Reads from first() to DONE, so the whole iterator is used regardless of its current
    	// position.
    	for(char c = iter.first();c != CharacterIterator.DONE;c = iter.next())
    	{
    		text.append(c);
    	}
    	
    	return createGlyphVector(frc, text.toString());
    }

    /** @see java.awt.Font#createGlyphVector(FontRenderContext, int[]) */
    public GlyphVector createGlyphVector(FontRenderContext frc, int[] codes)
    {
    	char[] text = new char[codes.length];
    	for(int i = 0;i<text.length;i++)
    	{
    		// Codes are treated as chars, matching VectorGlyphVector.getGlyphCode, which returns
    		// the char itself.
    		text[i] = (char)codes[i];
    	}
    	
    	return createGlyphVector(frc, new String(text));
    }

    // --------
    // LineMetrics
    // --------

    /** @see java.awt.Font#getLineMetrics(char[], int, int, FontRenderContext) */
    public LineMetrics getLineMetrics(char[] chars, int beginIndex, int limit, FontRenderContext frc) {
        // limit is an exclusive end, so the count is limit - beginIndex.
        return getLineMetrics(new String(chars, beginIndex, limit - beginIndex), frc);
    }

    /** @see java.awt.Font#getLineMetrics(CharacterIterator, int, int, FontRenderContext) */
    public LineMetrics getLineMetrics(CharacterIterator ci, int beginIndex, int limit, FontRenderContext frc) {
        StringBuffer sb = new StringBuffer();
        // Stops at the first of DONE or limit, copying indexes beginIndex to limit - 1.
        for(char c = ci.setIndex(beginIndex); c != ci.DONE && ci.getIndex() < limit; c = ci.next())
        {
            sb.append(c);
        }
        String text = sb.toString();

        return getLineMetrics(text, frc);
    }

    /** @see java.awt.Font#getLineMetrics(String, FontRenderContext) */
    public LineMetrics getLineMetrics(String str, FontRenderContext frc) {
        // A new metrics object each call; its width is summed from getStringWidth when it is
        // constructed.
        return new VectorLineMetrics(this, str);
    }

    /** @see java.awt.Font#getLineMetrics(String, int, int, FontRenderContext) */
    public LineMetrics getLineMetrics(String str, int beginIndex, int limit, FontRenderContext frc)
    {
        return getLineMetrics(str.substring(beginIndex, limit), frc);
    }


    // --------
    // glyph bounds
    // --------

    /** @see java.awt.Font#getStringBounds(String, FontRenderContext) */
    public Rectangle2D getStringBounds(String str, FontRenderContext frc)
    {
    	// Shares the remembered vector with createGlyphVector, so measuring and then creating the
    	// same string lays it out once; the vector computes its logical bounds once and keeps
    	// them.
    	if(lastGlyphVector == null || !lastGlyphVector.getText().equals(str))
    		lastGlyphVector = (VectorGlyphVector)layoutGlyphs(frc, str, 0, 0);
    	return lastGlyphVector.getLogicalBounds();
    }


    /** @see java.awt.Font#getStringBounds(String, int, int, FontRenderContext) */
    public Rectangle2D getStringBounds(String str, int beginIndex, int limit, FontRenderContext frc) {
        return getStringBounds(str.substring(beginIndex, limit), frc);
    }

    /** @see java.awt.Font#getStringBounds(char[], int, int, FontRenderContext) */
    public Rectangle2D getStringBounds(char[] chars, int beginIndex, int limit, FontRenderContext frc) {
        return getStringBounds(new String(chars, beginIndex, limit - beginIndex), frc);
    }

    /** @see java.awt.Font#getStringBounds(CharacterIterator, int, int, FontRenderContext) */
    public Rectangle2D getStringBounds(CharacterIterator ci, int beginIndex, int limit, FontRenderContext frc)
    {
        StringBuffer sb = new StringBuffer();
        for(char c = ci.setIndex(beginIndex); c != ci.DONE && ci.getIndex() < limit; c = ci.next())
        {
            sb.append(c);
        }
        String text = sb.toString();

        return getStringBounds(text, frc);
    }
    
    public Font deriveFont(int newStyle, float newSize)
    {
    	// Unchanged style and size return this font; otherwise a cached font of the same name is
    	// preferred, and a new font is built only as a last resort, registering itself in the
    	// cache.
    	if(this.style == newStyle && this.pointSize == newSize)
    		return this;
    	VectorFont cacheVectorFont = fontCache.getFont(familyName, newSize, newStyle);
    	if(cacheVectorFont != null)
    		return cacheVectorFont;
    	return new VectorFont(familyName, metrics, newStyle, newSize);
    }
    
    /**
     * The transform is not applied; only the style decides the result.
     */
    public Font deriveFont(int newStyle, AffineTransform aT)
    {
    	if(this.style == newStyle)
    		return this;
    	VectorFont cacheVectorFont = fontCache.getFont(familyName, pointSize, newStyle);
    	if(cacheVectorFont != null)
    		return cacheVectorFont;
    	return new VectorFont(familyName, metrics, newStyle, pointSize);
    }
    
    public Font deriveFont(float newSize)
    {
    	if(this.pointSize == newSize)
    		return this;
    	VectorFont cacheVectorFont = fontCache.getFont(familyName, newSize, style);
    	if(cacheVectorFont != null)
    		return cacheVectorFont;
    	return new VectorFont(familyName, metrics, style, newSize);
    }
    
    public Font deriveFont(AffineTransform aT)
    {
    	// The transform is ignored and the same font is returned.
    	return this;
    }
    
    public Font deriveFont(int newStyle)
    {
    	if(this.style == newStyle)
    		return this;
    	VectorFont cacheVectorFont = fontCache.getFont(familyName, pointSize, newStyle);
    	if(cacheVectorFont != null)
    		return cacheVectorFont;
    	return new VectorFont(familyName, metrics, newStyle, pointSize);
    }
  
    public Font deriveFont(Map attributes)
    {
    	// The attributes are ignored: a new font of the same name, style and size is built each
    	// time, without a cache lookup.
    	return new VectorFont(familyName, metrics, style, pointSize);
    }

      public static Font loadFont(String id) { return FontFactory.getFontOrSystem(id); }

      public static Font loadFontByName(String id) { return FontFactory.getFontOrSystem(id); }

    public static Font resolveFont(String id, Font font) { return FontFactory.resolveFont(id, font); }
}
