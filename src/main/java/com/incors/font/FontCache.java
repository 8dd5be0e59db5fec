/*
 * Stores VectorFont objects by name, size and style; getFont refills one shared FontKey for each
 * query instead of allocating a new key.
 */
package com.incors.font;

import java.util.HashMap;

public class FontCache {
private HashMap          fontsByKey;
private FontKey          lookupKey;

public FontCache() {
    fontsByKey = new HashMap();
    this.lookupKey = new FontKey(this);
}

public void addFont(VectorFont font) {
    FontKey  fontKey = new FontKey(this, font);
    fontsByKey.put(fontKey, font);
}

public VectorFont getFont(String name, float size, int style) {
    lookupKey.set(name, size, style);
    return (VectorFont) fontsByKey.get(lookupKey);
}


}
