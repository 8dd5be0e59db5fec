/*
 * Plays the same role for FontMetricsCache: a mutable name, size and style key whose set lets one
 * instance serve repeated lookups.
 */
package com.incors.font;

class FontMapKey {
String     name;
float      size;
int        style;

public FontMapKey(FontMetricsCache fmc) {
    this(fmc, "", 0, 0);
}

public FontMapKey(FontMetricsCache fmc, VectorFont font) {
    this(fmc, font.getName(), font.getSize2D(), font.getStyle());
}

public FontMapKey(FontMetricsCache fmc, String name, float size, int style) {
    set(name, size, style);
}

public void set(String name, float size, int style) {
    this.name  = name;
    this.size  = size;
    this.style = style;
}

public int hashCode() {
    // Only the integer part of size enters the hash, so 10.2 and 10.7 share a bucket; equals
    // compares the exact floats, and a null name throws NullPointerException.
    int   hashCode = name.hashCode() ^ (int) size ^ style;
    return hashCode;
}

public boolean equals(Object obj) {
    boolean   objEquals = false;
    if (obj instanceof FontMapKey) {
        FontMapKey o = (FontMapKey) obj;
        objEquals = (size == o.size && style == o.style && name.equals(o.name));
    }
    return objEquals;
}
}
