/*
 * Text field for a single number or a "min-max" range in a chosen radix. It installs a
 * RangeDocument and passes the radix and length limit on to it. getMinimum and getMaximum parse
 * the text on either side of the first '-'. replaceSelection pastes only text whose parts parse,
 * and the document then checks the resulting whole text again.
 */
package com.incors.swing;

import javax.swing.JTextField;

public class NumberField extends JTextField
{
    public NumberField()
    {
        // Defaults to radix 10.
        this(10);
    }
    public NumberField(int radix)
    {
        // A maxLen of 0 leaves the length unlimited.
        this(radix, 0);
    }
    public NumberField(int radix, int maxLen)
    {
        super();
        // The document must be set before setRadix and setMaxLength, which cast getDocument() to
        // RangeDocument.
        setDocument(new RangeDocument(this));
        setRadix(radix);
        if (maxLen > 0) setMaxLength(maxLen);
    }

    public void setRadix(int radix)
    {
        ((RangeDocument)getDocument()).setRadix(radix);
    }

    public void setMaxLength(int maxLength)
    {
        ((RangeDocument)getDocument()).setMaxLength(maxLength);
    }

    public int getMinimum()
    {
        try
        {
            // Examples in radix 10: "5-20" gives 5, "-20" gives 0, "7" gives 7; empty or
            // unparsable text gives 0.
            int a = getText().indexOf('-');
            if (a >= 0)
            {
                String min = getText().substring(0, a);
                if (min.equals(""))
                    return 0;
                else
                    return Integer.parseInt(min, ((RangeDocument)getDocument()).getRadix());
            }
            else
                return Integer.parseInt(getText(), ((RangeDocument)getDocument()).getRadix());
        }
        catch (NumberFormatException e)
        {
        }
        return 0;
    }


    public int getMaximum()
    {
        try
        {
            int a = getText().indexOf('-');
            if (a >= 0)
            {
                // Examples: "5-20" gives 20, "5-" gives 0, "7" gives 7; a leading '-' counts as
                // the separator, so "-20" gives 20.
                String max = getText().substring(a+1);
                if (max.equals(""))
                    return 0;
                else
                    return Integer.parseInt(max, ((RangeDocument)getDocument()).getRadix());
            }
            else
                return Integer.parseInt(getText(), ((RangeDocument)getDocument()).getRadix());
        }
        catch (NumberFormatException e)
        {
        }
        return 0;
    }


   /**
    * Pasted text is dropped silently unless each side of its first '-' is empty or parses. "1-2-3"
    * is rejected because "2-3" does not parse. An empty str fails parseInt, so replacing a
    * selection with nothing is ignored.
    */
   public void replaceSelection(String str)
   {
      try
      {
         int a = str.indexOf('-');
         if (a >= 0)
         {
            String min = str.substring(0, a);
            String max = str.substring(a+1);
            if (!min.equals(""))
            {
               Integer.parseInt(min, ((RangeDocument)getDocument()).getRadix());
            }
            if (!max.equals(""))
            {
               Integer.parseInt(max, ((RangeDocument)getDocument()).getRadix());
            }
            super.replaceSelection(str);
         }
         else
         {
            Integer.parseInt(str, ((RangeDocument)getDocument()).getRadix());
            super.replaceSelection(str);
         }
      }
      catch (NumberFormatException e)
      {
      }
   }

}
