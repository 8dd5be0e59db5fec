package com.incors.font;

import java.awt.FontMetrics;

/**
 * FontMetrics of a {@link VectorFont}, taken from the font's own ascent,
 * descent and glyph advances.
 */
public class CustomFontMetrics extends FontMetrics {
    private static FontMetricsCache cache = new FontMetricsCache();

    private VectorFont vectorFont;

    private CustomFontMetrics(VectorFont font) {
        super(font);
        vectorFont = font;
    }

    /** Returns the metrics of the font, cached by name, size and style. */
    public static FontMetrics forFont(VectorFont font) {
        CustomFontMetrics fm = cache.lookup(font);
        if (fm == null) {
            fm = new CustomFontMetrics(font);
            cache.register(fm);
        }
        return fm;
    }

    public int getAscent() {
        return Math.round(vectorFont.getAscent());
    }

    public int getDescent() {
        return Math.round(vectorFont.getDescent());
    }

    public int charWidth(char ch) {
        return vectorFont.getCharWidth(ch);
    }

    public int charWidth(int codePoint) {
        return vectorFont.getCodePointWidth(codePoint);
    }

    public int stringWidth(String str) {
        return vectorFont.getStringWidth(str);
    }
}
