/*
 * Maps character codes to Glyph objects in a WeakHashMap, so entries can disappear once their
 * Integer keys are collected.
 */
package com.incors.font;

import java.util.WeakHashMap;

public class GlyphCache {
private WeakHashMap  glyphs = new WeakHashMap();

public void put(int code, Glyph glyph) {
    glyphs.put(new Integer(code), glyph);
}

public Glyph get(int code) {
    return (Glyph) glyphs.get(new Integer(code));
}

}
