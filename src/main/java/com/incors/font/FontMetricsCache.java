/*
 * Keeps CustomFontMetrics per font identity: register files a metric under its font's name, size
 * and style, and lookup and find retrieve it through one reused FontMapKey.
 */
package com.incors.font;

import java.util.HashMap;

public class FontMetricsCache {
private HashMap          fontMetrics;
private FontMapKey       lookupKey;

public FontMetricsCache() {
    fontMetrics = new HashMap();
    this.lookupKey = new FontMapKey(this);
}

public void register(CustomFontMetrics fontMetric) {
    // getFont must return a VectorFont here, or the cast throws ClassCastException.
    VectorFont  font = (VectorFont) fontMetric.getFont();
    FontMapKey  fontKey = new FontMapKey(this, font);
    fontMetrics.put(fontKey, fontMetric);
}

public CustomFontMetrics lookup(VectorFont font) {
    return find(font.getName(), font.getSize2D(), font.getStyle());
}

public CustomFontMetrics find(String name, float size, int style) {
    lookupKey.set(name, size, style);
    return (CustomFontMetrics) fontMetrics.get(lookupKey);
}
}
