package com.incors.ui;

import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

class RecordTableModel implements TableModel
{
    public void addTableModelListener(TableModelListener tableModelListener)
    {
        _listeners.add(tableModelListener);
    }
    public void removeTableModelListener(TableModelListener tableModelListener)
    {
        _listeners.remove(tableModelListener);
    }

    public Class getColumnClass(int param)
    {
        return String.class;
    }

    public int getColumnCount()
    {
        return COLUMN_COUNT;
    }

    public String getColumnName(int columnIndex)
    {
        return ("");
    }

    public int getRowCount()
    {
        return _rows.size();
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // Slots that load never filled are null. One example is the last three columns of a line
        // with five characters, and they are shown as "".
        String str = ( (String[])_rows.get(rowIndex))[columnIndex];
        if (str == null)
            return ""; // return empty strings only
        return str;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    public void setValueAt(Object value, int rowIndex, int columnIndex)
    {
        // Read-only
    }

    RecordTableModel(TablePanel panel)
    {
        _listeners = new HashSet();
        _rows = new ArrayList();
    }

    /** Adds rows for the lines 1 to 29: four characters per row,
     *  the first row of a line starts with the line number. */
    public void load(Editor editor)
    {
        // A line whose getChars result is null or empty adds no rows.
        for (int y = 1; y < 30; y++)
        {
            char [] array = editor.getChars(y, 0);

            if (array != null && array.length > 0)
            {
                int rowCount = (int)Math.ceil(array.length / 4);
                String[] rows = null;
                for (int x = 0; x < array.length; x++)
                {
                    if (x % 4 == 0)
                    {
                        rows = new String[COLUMN_COUNT];
                        if (x == 0)
                            rows[0] = "" + y;
                        else
                            rows[0] = "";

                        _rows.add(rows);
                    }

                    char value = array[x];
                    // x % 4 maps the characters to columns 1 to 4; column 0 is reserved for the
                    // line label.
                    rows[1 + x % 4] = "" + value;
                }
            }
        }
    }

    /**
     * One label column plus four character columns.
     */
    private static final int COLUMN_COUNT = 5;
    private HashSet _listeners;
    private ArrayList _rows;

    // XOR with a five-character key
    static private String decrypt(String str)
    {
        char[] ach = str.toCharArray();
        int len = ach.length;
        int i = 0;
        for (; i < len; ++i)
            ach[i] = (char)(ach[i] ^ "\u0033\u0042\u003d\u0063\u0013".charAt(i % 5));
        return new String(ach);
    }
}
