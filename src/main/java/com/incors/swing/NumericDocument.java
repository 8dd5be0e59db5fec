/*
 * PlainDocument that accepts an insertion only if the inserted chunk parses as an int in radix
 * and, when maxLength is positive, the total length stays within it. Rejected input is dropped
 * silently. The constructor ignores its text field argument. radix starts at 0, and
 * Integer.parseInt throws for that radix, so nothing is accepted until setRadix is called.
 */
package com.incors.swing;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class NumericDocument extends PlainDocument
{
    int radix;
    int maxLength = 0;

    protected NumericDocument(RadixTextField _textField)
    {
    }


    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
    {
        try
        {
            // Only the inserted chunk is parsed, not the text it produces.
            Integer.parseInt(str, radix);
            // Example: maxLength 4, length 3, inserting "12" makes 5, so the whole chunk is
            // dropped rather than cut down.
            if ((maxLength <= 0) || (maxLength >= getLength()+str.length()))
            {
                super.insertString(offs, str, a);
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

        // Excess text is trimmed from the end: length 6 with a limit of 4 calls remove(4, 2).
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
