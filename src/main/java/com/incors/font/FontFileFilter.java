/*
 * Accepts files whose names end with a fixed suffix, so a directory listing can pick out font
 * files.
 */
package com.incors.font;

import java.io.File;
import java.io.FileFilter;

public class FontFileFilter implements FileFilter {
public FontFileFilter() {
}

public boolean accept(File f) {
    // The suffix is produced at call time by applyXorMask and compared case-sensitively with
    // endsWith.
    if( f.getName().endsWith(applyXorMask("")) )
        return true;
    else
        return false;
}
// decodes an XOR-masked string constant
private static String applyXorMask(String input) {
    // Each char is XORed with one of five masks chosen by its index modulo 5, so index 7 takes the
    // case 2 mask; running the method twice on its own output restores the input.
    char[] chars = input.toCharArray();
    int len = chars.length;
    int i = 0;
    boolean cont = i >= len;
    do {
        if(!cont) {
            char c = chars[i];
            switch(i % 5) {
                case 0:
                    c = (char)(c ^ 0x67);
                    break;

                case 1:
                    c = (char)(c ^ 0x36);
                    break;

                case 2:
                    c = (char)(c ^ 0x4b);
                    break;

                case 3:
                    c = (char)(c ^ 0x2b);
                    break;

                default:
                    c = (char)(c ^ 0x5d);
                    break;
            }
            chars[i] = c;
            i++;
            cont = i >= len;
        } else {
            return new String(chars);
        }
    }
    while(true);
}
}
