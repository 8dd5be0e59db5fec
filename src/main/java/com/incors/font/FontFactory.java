package com.incors.font;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;

/**
 * makes vector fonts available to everyone
 *
 * Fonts are auto-discovered from a directory. Fonts are instantiated lazily.
 */
public class FontFactory {
    private static FontFileFilter fontFileFilter = new FontFileFilter();
    private static boolean        scanned        = false;
    protected static HashMap loadedFonts = new HashMap(); // GlyphSource (by name, from file)
    protected static HashMap  fontsByName  = new HashMap();  // VectorFont (by name)

    /**
     * register a vector font and find it
     * @param key the font key as registered
     * @return the vector font, or null if none could be loaded
     */
    public static VectorFont findFont(String key) {
        // instantiate font (if not already done)
        // the key is a name followed by its 4-character suffix
        if( key.length() > 4 && key.endsWith(applyXmaSuffix("")) ) {
            if( fontsByName.containsKey(key) ) {
                return (VectorFont) fontsByName.get(key);
            } else {
                GlyphSource  gs = loadFontFile(applyXmaSuffix("") + key.substring(0, key.length()-4) + applyXmaSuffix(""));
                if( gs != null ) {
                    loadedFonts.put(key, gs);
                    VectorFont f = new VectorFont(key, gs, Font.PLAIN, 1.0F);
                    fontsByName.put(key, f);
                    return f;
                }
            }
        }
        return null;
    }

    /**
	 * return a (vector) font. If no suitable vector font available,
	 * then the system font is returned (or a system default font).
     * @param name the font key
	 */
	public static Font getFontOrSystem(String name) {
		VectorFont  f = findFont(name);
		return (f != null) ? f : new Font(name, Font.PLAIN, 1);
	}
    
    public static Font resolveFont(String name, Font defaultFont) {
        Font f = findFont(name);
        if( f == null ) {
            f = Font.getFont(name, defaultFont);
        }
        return f;
    }

    public static String[] getFamilyNames() {
        if( !scanned )
            scanFontDirectory();
        String[] names = new String[ fontsByName.size() ];
        int i = 0;
        for( Iterator it = fontsByName.values().iterator(); it.hasNext(); ) {
            VectorFont f = (VectorFont) it.next();
            names[i++] = f.getName();
        }
        return names;
    }

    public static Font[] getAllFonts() {
        if( !scanned )
            scanFontDirectory();
        Font[]  systemFonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
        Font[]  fonts = new Font[ fontsByName.size() + systemFonts.length ];
        System.arraycopy(systemFonts, 0, fonts, fontsByName.size(), systemFonts.length);
        int i = 0;
        for( Iterator it = fontsByName.values().iterator(); it.hasNext(); ) {
            VectorFont f = (VectorFont) it.next();
            fonts[i++] = f;
        }
        return fonts;
    }

    private static void scanFontDirectory() {
        try {
            URL fontDir = ClassLoader.getSystemResource(applyXmaSuffix(""));
            // the class-path root itself, which an empty folder name finds, holds no font files
            if( fontDir != null && !fontDir.equals(ClassLoader.getSystemResource("")) ) {
                File[] fontFiles = new File(fontDir.getPath()).listFiles(fontFileFilter);
                for( int i=0; i<fontFiles.length; i++ ) {
                    String  fileName  = fontFiles[i].getName();
                    String  mapKey    = fileName.substring(0, fileName.length()-4) + applyXmaSuffix("");
                    if( !fontsByName.containsKey(mapKey) ) {
                        GlyphSource  gs = loadFontFile(applyXmaSuffix("") + fileName);
                        if( gs != null ) {
                            loadedFonts.put(mapKey, gs);
                            VectorFont f = new VectorFont(mapKey, gs, Font.PLAIN, 1.0F);
                            fontsByName.put(mapKey, f);
                        }
                    }
                }
            }
        } catch(Exception ex) {
        }
        scanned = true;
    }

    private static GlyphSource loadFontFile(String filename) {
        try {
            GlyphSource  gs = new GlyphSource();
            gs.loadResource(filename);
            return gs;
        } catch(Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
// decodes an XOR-masked string constant
private static String applyXmaSuffix(String input) {
    char[] chars = input.toCharArray();
    int len = chars.length;
    int i = 0;
    boolean cont = i >= len;
    do {
        if(!cont) {
            char c = chars[i];
            switch(i % 5) {
                case 0:
                    c = (char)(c ^ 0x72);
                    break;

                case 1:
                    c = (char)(c ^ 0x24);
                    break;

                case 2:
                    c = (char)(c ^ 0x20);
                    break;

                case 3:
                    c = (char)(c ^ 0x36);
                    break;

                default:
                    c = (char)(c ^ 0x3e);
                    break;
            }
            chars[i] = c;
            i++;
            cont = i >= len;
        } else {
            return new String(chars);
        }
    } while(true);
}
}
