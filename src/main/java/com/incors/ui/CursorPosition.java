/*
 * Mutable holder whose numbers start at zero and whose label starts empty. CharCell keeps one as
 * its attributes, and Editor replaces it with the character table's row position.
 */
package com.incors.ui;

/**
 * The line, column, character and label of a location
 */
public class CursorPosition
{
    private int line = 0;
    private int column = 0;
    private int character = 0;
    private String label = "";

    public void setLine(int line)
    {
        this.line = line;
    }

    public int getLine()
    {
        return line;
    }

    public void setColumn(int column)
    {
        this.column = column;
    }

    public int getColumn()
    {
        return column;
    }

    public void setCharacter(int character)
    {
        this.character = character;
    }

    public int getCharacter()
    {
        return character;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public String getLabel()
    {
        return label;
    }

    /**
     * Shows only the character field as a one-character string: character 65 gives "A". Line,
     * column and label are left out.
     */
    public String toString()
    {
        return "".concat(String.valueOf(String.valueOf((char)character)));
    }
}
