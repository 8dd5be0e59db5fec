/*
 * Serves as the HashMap key for FontCache, matching fonts on name, size and style; set lets one
 * instance be reused for lookups.
 */
package com.incors.font;

class FontKey {
String     name;
float      size;
int        style;

public FontKey(FontCache fc) {
    this(fc, "", 0, 0);
}

public FontKey(FontCache fc, VectorFont font) {
    this(fc, font.getName(), font.getSize2D(), font.getStyle());
}

public FontKey(FontCache fc, String name, float size, int style) {
    set(name, size, style);
}

public void set(String name, float size, int style) {
    this.name  = name;
    this.size  = size;
    this.style = style;
}

public int hashCode() {
    // Size is truncated to int, so 12.0 and 12.5 hash alike, while equals still tells them apart
    // by exact float comparison; a null name throws here.
    int   hashCode = name.hashCode() ^ (int) size ^ style;
    return hashCode;
}

public boolean equals(Object obj) {
    boolean   objEquals = false;
    if (obj instanceof FontKey) {
        FontKey o = (FontKey) obj;
        objEquals = (size == o.size && style == o.style && name.equals(o.name));
    }
    return objEquals;
}
}
