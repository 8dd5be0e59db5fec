/*
 * Text field whose document is a NumericDocument that stores the radix and an optional digit
 * limit. getValue parses the text in that radix and returns 0 when it cannot. replaceSelection
 * passes on only content that Integer.parseInt accepts in the current radix.
 */
package com.incors.swing;

import javax.swing.JTextField;

/**
 * <p>Textfield for numeric values with a specific radix.</p>
 */
public class RadixTextField extends JTextField
{
    public RadixTextField()
    {
        // Defaults: radix 10 and no digit limit.
        this(10, 0);
    }

    public RadixTextField(int radix)
    {
        this(radix, 0);
    }

    public RadixTextField(int radix, int maxLength)
    {
        setDocument(new NumericDocument(this));
        setRadix(radix);

        // A maxLength of zero or less sets no limit, keeping whatever default the document has.
        if (maxLength > 0)
        {
            setMaxDigits(maxLength);
        }
    }

    public void setRadix(int radix)
    {
        ((NumericDocument)getDocument()).setRadix(radix);
    }

    public void setMaxDigits(int maxLength)
    {
        ((NumericDocument)getDocument()).setMaxLength(maxLength);
    }

    public int getValue()
    {
        try
        {
            // Example: text "ff" with radix 16 gives 255; empty text or a value outside int range
            // throws NumberFormatException, so 0 is returned.
            return Integer.parseInt(getText(), ((NumericDocument)getDocument()).getRadix());
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    public void replaceSelection(String content)
    {
        try
        {
            // Typed keys and pastes both come through here: "g" in radix 16 or a lone "-" fails to
            // parse and is dropped, while a pasted "-5" passes.
            Integer.parseInt(content, ((NumericDocument)getDocument()).getRadix());
            super.replaceSelection(content);
        }
        catch (NumberFormatException e)
        {
            // input that is not a number in the current radix is ignored
        }
    }
}
