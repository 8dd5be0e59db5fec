/*
 * Picks and caches one application font that can display a fixed test character, and pushes font
 * changes to registered FontApplier listeners. resolveFont fills the shared static currentFont on
 * its first success. It tries a saved name from Tejina's properties, then either FontFactory or
 * two fixed names, depending on a system property. setFont replaces the font and notifies
 * listeners, and storeFont writes its name back to a Properties object. All state is static and no
 * method synchronizes on it.
 */
package com.incors.ui;

import java.awt.Font;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.JLabel;

import com.incors.font.FontFactory;
import com.incors.swing.FontApplier;
import unnamed.Tejina;

public class FontManager
{
  private static HashSet fontListeners=new HashSet();
  private static JLabel fontLabel=new JLabel();
  
  private static Font currentFont;
  private static Font[] fallbackFonts;
 
  public static Font resolveFont()
  {
    // A cached font is returned without rechecking. A null result is not cached, so the next call
    // repeats the whole search.
    if (currentFont!=null)
      return currentFont;

    String savedFont=Tejina.getProperties()
      .getProperty(decrypt(""));
    // Size 1 is enough here because canDisplay does not depend on point size.
    Font f=new Font(savedFont,Font.PLAIN,1);

    if (supportsGlyph(f))
    {
      currentFont=f;
      return currentFont;
    }

    String property=System.getProperties().getProperty(decrypt(""));
    // A missing property, or one lacking the decoded prefix, takes the FontFactory path; only a
    // matching value tries the two fixed names in order.
    if (property==null || !property.startsWith(decrypt("")))
    {
      currentFont=FontFactory.getFontOrSystem(decrypt(""));

      // If FontFactory returns null, currentFont stays null and the method falls through to return
      // null.
      if (currentFont!=null)
        return currentFont;
    }
    else
    {
      f=new Font(decrypt(""),Font.PLAIN,1);
        
      if (supportsGlyph(f))
      {
        currentFont=f;
        return currentFont;
      }

      f=new Font(decrypt(""),Font.PLAIN,1);

      if (supportsGlyph(f))
      {
        currentFont=f;
        return currentFont;
      }
    }

    return currentFont;
  }

  /**
   * Returns false for null; otherwise reports whether the font has a glyph for the test character,
   * the check every candidate font must pass.
   */
  public static boolean supportsGlyph(Font f)
  {
    if (f==null)
      return false;

    return f.canDisplay('\u50cd');
  }

  public static void setFont(Font f)
  {
    // With ObservablePanel.flag nonzero the argument is ignored: the current font is kept, the
    // equality check is skipped, and only the first listener in iteration order is notified.
    boolean bypass=ObservablePanel.flag!=0;   
    Font font=currentFont;

    if (!bypass)
    {
      // Without bypass, an equal font returns early, so listeners hear nothing when nothing
      // changed.
      if (font.equals(f))
        return;

      font=f;
    }

    currentFont=font;
      
    // fontListeners is a HashSet, so a listener added twice is notified once, and the notification
    // order is unspecified.
    for (Iterator iterator=fontListeners.iterator();iterator.hasNext();)
    {
      FontApplier fa=(FontApplier) iterator.next();
      fa.apply(decrypt(""),currentFont);
        
      if (bypass)
        break;
    }
  }

  public static void storeFont(Properties props)
  {
    // Nothing is written when no font has been resolved, which leaves any earlier value in props
    // untouched.
    if (currentFont!=null)
      props.setProperty(decrypt(""),currentFont.getName());
  }

  public static void addFontListener(FontApplier listener)
  {
    fontListeners.add(listener);
  }

  public static void removeFontListener(FontApplier listener)
  {
    fontListeners.remove(listener);
  }

  // XOR-decodes an obfuscated string literal
  private static String decrypt(String input)
  {
    // Each char is XORed with one of five keys chosen by its index mod 5; for example, index 7
    // uses the third key. Applying the transform twice restores the input.
    char[] chars=input.toCharArray();
    int len=chars.length;
    int i=0;

    while (i<len)
    {
      int key;
      switch (i%5)
      {
        case 0:
          key=116;
          break;
        case 1:
          key=118;
          break;
        case 2:
          key=60;
          break;
        case 3:
          key=79;
          break;
        default:
          key=110;
          break;
      }
      chars[i]^=key;
      i++;
    }

    return new String(chars);
  }
}
