/*
 * Supplies a MetalTheme with a fixed six-color palette, a translucent text highlight and six
 * lazily built fonts. Each font getter builds its font on first use and keeps it in a field, but
 * only while QuartzIconFactory.flipState is false; otherwise it returns whatever is cached, which
 * may be null. The constructor computes the latin flag once from the default locale. Every font
 * getter uses that flag to choose between two ways of building the font. Font names, the theme
 * name and the language codes all come from the private decode helper.
 */
package com.incors.plaf.quartz;

import java.awt.Font;
import java.util.Locale;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.MetalTheme;

// ----------------------------------------------------------------------------
// QuartzTheme
//   QUARTZ color scheme theme class
// ----------------------------------------------------------------------------
public class QuartzTheme extends MetalTheme
{
  // Translucent highlight color
  private ColorUIResource textHighlightColor;

  // Font overrides
  private FontUIResource controlTextFont;
  private FontUIResource systemTextFont;
  private FontUIResource menuTextFont;
  private FontUIResource userTextFont;
  private FontUIResource windowTitleFont;

  // Smaller text font
  private FontUIResource subTextFont;

  // Flag indicating whether the default locale's language is treated as Latin
  private boolean latin;

  //
  // Konstruktor
  //
  public QuartzTheme()
  {
    super();
    // Runs once per theme, so changing the default locale later does not change which font path
    // this instance takes.
    latin = isLatin();
  }

  // Farbpalette
  private final ColorUIResource primary1 = new ColorUIResource( 32,  32,  64);
  /**
   * The getters below return these same shared objects each time, and getMenuSelectedBackground
   * reuses primary3.
   */
  private final ColorUIResource primary2 = new ColorUIResource(112, 112, 128);
  private final ColorUIResource primary3 = new ColorUIResource(200, 200, 224);

  private final ColorUIResource secondary1 = new ColorUIResource(108, 108, 108);
  private final ColorUIResource secondary2 = new ColorUIResource(160, 160, 160);
  private final ColorUIResource secondary3 = new ColorUIResource(224, 224, 224);

  // Name
  public String getName()
  {
    // The name is produced by decode each time it is asked for; it is not cached.
    return decode("");
  }

  // ColorUIs
  protected ColorUIResource getPrimary1()
  {
    return primary1;
  }

  protected ColorUIResource getPrimary2()
  {
    return primary2;
  }

  protected ColorUIResource getPrimary3()
  {
    return primary3;
  }

  protected ColorUIResource getSecondary1()
  {
    return secondary1;
  }

  protected ColorUIResource getSecondary2()
  {
    return secondary2;
  }

  protected ColorUIResource getSecondary3()
  {
    return secondary3;
  }

  // Create a translucent text highlight color
  public ColorUIResource getTextHighlightColor()
  {
    // Built on the first call and reused after that, so later calls return the same object.
    if (textHighlightColor == null)
    {
      // The translucent variant is derived from primary3 (200, 200, 224) and the value 160 passed
      // to QuartzUtils.
      textHighlightColor = new ColorUIResource(QuartzUtils.createTranslucentColor(primary3, 160));
    }
    return textHighlightColor;
  }

  // Menu selection background
  public ColorUIResource getMenuSelectedBackground()
  {
    return primary3;
  }

  // Use the locale's language to decide how the font is created
  public FontUIResource getControlTextFont()
  {
    // Nothing is built while flipState is set, so a call made then returns null if no font has
    // been cached yet.
    if (controlTextFont == null && !QuartzIconFactory.flipState)
    {
      if (latin)
      {
        try
        {
          // For latin languages, a plain java.awt.Font is built first and wrapped; if that throws,
          // the catch builds the FontUIResource directly from a name.
          controlTextFont = new FontUIResource(new Font(decode(""), Font.PLAIN, 12));
        }
        catch (Exception err)
        {
          controlTextFont = new FontUIResource(decode(""), Font.PLAIN, 12);
        }
      }
      else
      {
        // For non-latin languages, the wrapping step is skipped and a second name is used.
        controlTextFont = new FontUIResource(decode(""), Font.PLAIN, 12);
      }
    }
    return controlTextFont;
  }

  public FontUIResource getSystemTextFont()
  {
    // Follows the same caching and latin/non-latin pattern as the control text font.
    if (systemTextFont == null && !QuartzIconFactory.flipState)
    {
      if (latin)
      {
        try
        {
          systemTextFont = new FontUIResource(new Font(decode(""), Font.PLAIN, 12));
        }
        catch (Exception err)
        {
          systemTextFont = new FontUIResource(decode(""), Font.PLAIN, 12);
        }
      }
      else
      {
        systemTextFont = new FontUIResource(decode(""), Font.PLAIN, 12);
      }
    }
    return systemTextFont;
  }

  public FontUIResource getMenuTextFont()
  {
    if (menuTextFont == null && !QuartzIconFactory.flipState)
    {
      if (latin)
      {
        try
        {
          menuTextFont = new FontUIResource(new Font(decode(""), Font.PLAIN, 12));
        }
        catch (Exception err)
        {
          menuTextFont = new FontUIResource(decode(""), Font.PLAIN, 12);
        }
      }
      else
      {
        menuTextFont = new FontUIResource(decode(""), Font.PLAIN, 12);
      }
    }
    return menuTextFont;
  }

  public FontUIResource getUserTextFont()
  {
    if (userTextFont == null && !QuartzIconFactory.flipState)
    {
      if (latin)
      {
        try
        {
          userTextFont = new FontUIResource(new Font(decode(""), Font.PLAIN, 12));
        }
        catch (Exception err)
        {
          userTextFont = new FontUIResource(decode(""), Font.PLAIN, 12);
        }
      }
      else
      {
        userTextFont = new FontUIResource(decode(""), Font.PLAIN, 12);
      }
    }
    return userTextFont;
  }

  public FontUIResource getWindowTitleFont()
  {
    if (windowTitleFont == null && !QuartzIconFactory.flipState)
    {
      if (latin)
      {
        try
        {
          // The window title is the only font built bold; all the others are plain.
          windowTitleFont = new FontUIResource(new Font(decode(""), Font.BOLD, 12));
        }
        catch (Exception err)
        {
          windowTitleFont = new FontUIResource(decode(""), Font.BOLD, 12);
        }
      }
      else
      {
        windowTitleFont = new FontUIResource(decode(""), Font.BOLD, 12);
      }
    }
    return windowTitleFont;
  }

  public FontUIResource getSubTextFont()
  {
    if (subTextFont == null && !QuartzIconFactory.flipState)
    {
      if (latin)
      {
        try
        {
          // Uses size 10 instead of the size 12 the other fonts use.
          subTextFont = new FontUIResource(new Font(decode(""), Font.PLAIN, 10));
        }
        catch (Exception err)
        {
          subTextFont = new FontUIResource(decode(""), Font.PLAIN, 10);
        }
      }
      else
      {
        subTextFont = new FontUIResource(decode(""), Font.PLAIN, 10);
      }
    }
    return subTextFont;
  }

  // See if language is latin
  private boolean isLatin()
  {
    // Reads the current default locale each time it is called, but the constructor is its only
    // caller.
    String language = Locale.getDefault().getLanguage();
    // Any of eight decoded language codes makes the locale count as non-latin; every other
    // language, including an unrecognised one, counts as latin.
    if (language.equals(decode("")) ||
        language.equals(decode("")) ||
        language.equals(decode("")) ||
        language.equals(decode("")) ||
        language.equals(decode("")) ||
        language.equals(decode("")) ||
        language.equals(decode("")) ||
        language.equals(decode("")))
    {
      return false;
    }
    else
    {
      // Default to latin
      return true;
    }
  }

  // XOR-decodes an obfuscated string constant
  private static String decode(String encoded)
  {
    // Works on a copy of the characters and XORs each position exactly once, using a key chosen by
    // its index.
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    int index = 0;
    int checkEnd;
    // A single character skips the end check and is XORed at once; for any other length, including
    // zero, the end check runs first.
    if (length == 1)
    {
      checkEnd = 0;
    }
    else
    {
      checkEnd = 1;
    }
    while (true)
    {
      if (checkEnd != 0)
      {
        // An empty input returns straight away, because index 0 is already at least length 0.
        if (index >= length)
        {
          return new String(chars);
        }
        checkEnd = 0;
        continue;
      }
      char[] target = chars;
      int position = index;
      while (true)
      {
        char current = target[position];
        int key;
        // The key cycles every five characters: index 7 gives 7 % 5 = 2, so that character is
        // XORed with 20.
        switch (index % 5)
        {
          case 0:
            key = 29;
            break;
          case 1:
            key = 36;
            break;
          case 2:
            key = 20;
            break;
          case 3:
            key = 50;
            break;
          default:
            key = 122;
            break;
        }
        target[position] = (char) (current ^ key);
        index++;
        // Once a character is done, control goes back to the end check, which either returns or
        // clears the flag for the next character.
        if (length != 0)
        {
          checkEnd = 1;
          break;
        }
        target = chars;
        position = length;
      }
    }
  }
}
