package com.incors.font;

import java.awt.Font;

import javax.swing.text.StyleContext;

/** Implements a font aware method for font creation: */
public class FontAwareStyleContext extends StyleContext {
    public Font getFont(String family,int style,int size) {
        if (family.toLowerCase().endsWith(xorDecode(""))) {
            // vector font: take it from the cache or create it
            Font f=VectorFont.fontCache.getFont(family,size,style);
            if (f==null) {
                f=FontFactory.findFont(family);
                // no such vector font: the normal font of that family
                f=(f==null) ? super.getFont(family,style,size) : f.deriveFont(style,size);
            }
            return f;
        }
        else
            return super.getFont(family,style,size);
    }
    private static String xorDecode(String encoded) {
        char [] chars=encoded.toCharArray();
        int i=0;
        while (i<chars.length) {
            switch (i % 5) {
                case 0:chars[i]^=77;break;
                case 1:chars[i]^=17;break;
                case 2:chars[i]^=3;break;
                case 3:chars[i]^=91;break;
                default:chars[i]^=116;break;
            }
            i++;
        }
        return new String(chars);
    }
}
