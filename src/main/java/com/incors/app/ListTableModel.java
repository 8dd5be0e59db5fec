/*
 * Shows a flat ListModel as a read-only table by laying its elements out row by row across a fixed
 * number of columns. The model registers itself as a listener on the current list. Any add, remove
 * or change in the list, and any swap of the list itself, reaches its table listeners as a
 * whole-table change event. Cells beyond the last element read as empty strings.
 */
package com.incors.app;

import java.util.HashSet;
import java.util.Iterator;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class ListTableModel implements TableModel, ListDataListener
{
    private HashSet listeners;
    private int columnCount;
    private ListModel listModel;

    /**
     * columnCount must not be zero, since getRowCount divides by it.
     */
    public ListTableModel(int columnCount)
    {
        this.listeners = new HashSet();
        this.columnCount = columnCount;
    }

    public void setListModel(ListModel listModel)
    {
        // Swapping in the same list does nothing. Otherwise the listener moves from the old list
        // to the new one, so only one list drives updates.
        if (this.listModel != listModel)
        {
            if (this.listModel != null)
                this.listModel.removeListDataListener(this);
            this.listModel = listModel;
            if (this.listModel != null)
                this.listModel.addListDataListener(this);
            fireTableChanged();
        }
    }

    public ListModel getListModel()
    {
        return this.listModel;
    }

    public int getRowCount()
    {
        if (this.listModel == null) return 0;
        int n = this.listModel.getSize();
        // Rounds up: 7 elements over 3 columns give 2 full rows plus 1 partial row, so 3 rows.
        int rowCount = n / this.columnCount;
        if (n % this.columnCount != 0) rowCount++;
        return rowCount;
    }

    public int getColumnCount()
    {
        return this.columnCount;
    }

    public String getColumnName(int columnIndex)
    {
        return "";
    }

    static Class classCache;
    
    /**
     * Every column reports Object.class, which is cached in a static field on first use.
     */
    public Class getColumnClass(int columnIndex)
    {
        if (classCache == null)
            classCache = Object.class;
        return classCache;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // Row-major mapping: with 3 columns, row 2, column 1 reads element 2 × 3 + 1 = 7.
        int index = rowIndex * this.columnCount + columnIndex;
        // Fills the unused cells of the last row with empty strings instead of going past the
        // list's end.
        if (this.listModel == null
        ||  this.listModel.getSize() <= index)
            return "";
        return this.listModel.getElementAt(index);
    }
    
    /**
     * Does nothing, matching isCellEditable, which always returns false.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {}

    public void addTableModelListener(TableModelListener l)
    {
        // The HashSet ignores a listener that is already registered, so it is notified only once
        // per event.
        this.listeners.add(l);
    }

    public void removeTableModelListener(TableModelListener l)
    {
        this.listeners.remove(l);
    }

    public void intervalAdded(javax.swing.event.ListDataEvent e)
    {
        fireTableChanged();
    }

    public void intervalRemoved(javax.swing.event.ListDataEvent e)
    {
        fireTableChanged();
    }

    public void contentsChanged(javax.swing.event.ListDataEvent e)
    {
        fireTableChanged();
    }

    /**
     * A TableModelEvent built from only the source tells listeners that all rows may have changed.
     * Listeners are visited in HashSet order, which is unspecified.
     */
    public void fireTableChanged()
    {
        for (Iterator iter = this.listeners.iterator();
             iter.hasNext();)
        {
            ((TableModelListener)iter.next())
                .tableChanged(new TableModelEvent(this));
            if (HelpBrowser.debug) break;
        }
    }

    /**
     * Sends the same whole-table event as fireTableChanged.
     */
    public void fireTableRefresh()
    {
        for (Iterator iter = this.listeners.iterator();
             iter.hasNext();)
        {
            ((TableModelListener)iter.next())
                .tableChanged(new TableModelEvent(this));
            if (HelpBrowser.debug) break;
        }
    }    

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so callers need no try
     * block.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Same cyclic five-key XOR routine as the other classes, with its own key.
     */
    private static String decodeString(String s)
    {
        char[] keys = {(char)0x56, (char)0x35, (char)0x7a, (char)0xa,
                       (char)0x1f};
        char[] reference;
        char[] chars = reference = s.toCharArray();
        int i = 0;
        int j;
        if (chars.length > 1)
            j = 1;
        else
            j = 0;
        // Every character is decoded while in range.
        for (; i < reference.length; i++)
        {
            reference[i] ^= keys[i % keys.length];
            j = 1;
        }
        return new String(reference);
    }

}
