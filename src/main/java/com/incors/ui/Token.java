package com.incors.ui;

import java.util.Vector;

/**
 * A piece of text with its start position, an active flag, a kind and
 * a list of integer values.
 */
class Token
{
    private int kind;
    private String text;
    private int start;
    private boolean active;
    private Vector values;
    /**
     * Constructor for a token
     *
	 *	@param	cell not used
     * @param   text	Token string
     * @param   start   start position of the token
     * @param   active  indicator of an active token
     * @param   kind    kind of the token
     */
    public Token(CharCell cell, String text, int start, boolean active, int kind)
    {
        this.values = new Vector();
        this.text = text;
        this.start = start;
        this.active = active;
        this.kind = kind;
    }

    public String getText()
    {
        return text;
    }

    public int getStart()
    {
        return start;
    }

    public boolean isActive()
    {
        return active;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    public void addValue(int value)
    {
        values.addElement(new Integer(value));
    }

    /** removes the first occurrence of the value */
    public void removeValue( int value)
    {
        Integer int2 = new Integer(value);
        for (int i = 0, lenm1 = values.size(); i < lenm1; i++)
            if ((values.elementAt(i)).equals(int2))
            {
                values.removeElementAt(i);
                return;
            }
    }
}
