package com.incors.drawing;

import com.incors.font.FontFactory;
import com.incors.font.GlyphSource;

/**
 * Looks up registered glyph sources by name.
 */
public class SymbolRegistry extends FontFactory {

  public static GlyphSource findSymbol(String name) {
    
    if (lookupFont(name)==null) {
      return null;
    }
    if (glyphSources.containsKey(name)) {
      return (GlyphSource) glyphSources.get(name);
    }
    return null;
  }
}
