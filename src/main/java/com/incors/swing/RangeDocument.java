/*
 * PlainDocument for "min-max" range text. Each insertion is checked against the text it would
 * produce and applied only if the check passes; rejected input is dropped silently. When the
 * result contains a '-', each side of the first one must be empty or parse in radix and must fit
 * within maxLength on its own. Otherwise only the inserted chunk is parsed and the total length is
 * limited.
 */
package com.incors.swing;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class RangeDocument extends PlainDocument
{
    /**
     * Starts at 0; parseInt throws for that radix, so before setRadix only text with no digits,
     * such as a lone '-', gets through.
     */
    int radix;

    int maxLength = 0;

    protected RangeDocument(NumberField _textField)
    {
        super();
    }


    public void insertString(int offset, String str, AttributeSet a) throws BadLocationException
    {
        try
        {
            // Builds the prospective text: existing "12" with "-" inserted at offset 1 becomes
            // "1-2".
            String totalStr = getText(0, offset) + str + getText(offset, getLength()-offset);

            int b = totalStr.indexOf('-');
            if (b >= 0)
            {
                String min = totalStr.substring(0, b);
                String max = totalStr.substring(b+1);
                // Empty sides are allowed, so partial input such as "-", "5-" or "-9" is accepted
                // while typing.
                if (!min.equals(""))
                {
                    Integer.parseInt(min, radix);
                }
                if (!max.equals(""))
                {
                    Integer.parseInt(max, radix);
                }
                // The limit applies per side: with maxLength 3, "100-255" passes but "1000-1" is
                // dropped.
                if ((maxLength <= 0) || ((maxLength >= min.length()) && (maxLength >= max.length())))
                {
                    super.insertString(offset, str, a);
                }
            }
            else
            {
                // Without a '-', only the inserted chunk is parsed; the length check below uses
                // the total.
                Integer.parseInt(str, radix);
                if ((maxLength <= 0) || (maxLength >= getLength() + str.length()))
                {
                    super.insertString(offset, str, a);
                }
            }
        }
        catch (NumberFormatException e)
        {
        }
    }


    public void setRadix(int radix)
    {
        this.radix = radix;
    }


    public int getRadix()
    {
        return radix;
    }


    public void setMaxLength(int maxLength)
    {
        this.maxLength = maxLength;
        // Trimming cuts the whole text from its end, not each side separately.
        if ((this.maxLength > 0) && (getLength() > this.maxLength))
        {
            try
            {
                remove(this.maxLength, getLength()-this.maxLength);
            }
            catch (BadLocationException e)
            {
            }
        }
    }
}
