/*
 * Returns a glyph source by name, or null. findFont runs first, and only if it succeeds is the
 * inherited loadedFonts map checked; a name missing from the map also gives null.
 */
package com.incors.drawing;

import com.incors.font.FontFactory;
import com.incors.font.GlyphSource;

/**
 * Looks up registered glyph sources by name.
 */
public class SymbolRegistry extends FontFactory {

  public static GlyphSource findSymbol(String name) {
    
    if (findFont(name)==null) {
      return null;
    }
    if (loadedFonts.containsKey(name)) {
      return (GlyphSource) loadedFonts.get(name);
    }
    return null;
  }
}
