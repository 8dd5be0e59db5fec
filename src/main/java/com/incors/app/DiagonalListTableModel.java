/*
 * Lays a ListModel's elements over a fixed number of columns by filling one diagonal after
 * another, each running from top right to bottom left. The diagonals grow by one cell until they
 * span all columns, and every later one starts a row lower. The constructor builds offsets once,
 * giving the first element index of each short diagonal, and getRowCount and getValueAt both map
 * cells through it. Each change to the attached list is passed on to the TableModelListeners as a
 * whole-table event.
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

/**
 * Presents a ListModel as a table filled along its diagonals, each from
 * the top right to the bottom left: element 0 at the top left corner.
 */
public class DiagonalListTableModel implements TableModel, ListDataListener
{
	/**
	 * offsets[columnCount - k] is k(k-1)/2, the first element index on the first diagonal of
	 * length k, so three columns give [3, 1, 0].
	 */
	private int[]        offsets;
	private HashSet      listeners;
	private int          columnCount;
	private ListModel    listModel;


	public DiagonalListTableModel(int columnCount)
	{
		listeners = new HashSet();
		this.columnCount = columnCount;
		offsets = new int[columnCount];

		for(int i = columnCount; i > 0; i--)
		{
			offsets[columnCount - i] = sumRange(0, i-1);
		}

		fireTableChanged();
	}



	public void setListModel(ListModel listModel)
	{
		if(this.listModel != listModel)
		{
			// remove old ListDataListener
			if(this.listModel != null)
				this.listModel.removeListDataListener(this);

			this.listModel = listModel;

			// add new ListDataListener
			if(this.listModel != null)
				this.listModel.addListDataListener(this);

			fireTableChanged();
		}
	}



	public ListModel getListModel()
	{
		return listModel;
	}



	public int getRowCount()
	{
		if(listModel == null)
			return 0;

		int elementCount = listModel.getSize();

		int rowCount = 1;
		// rowCount becomes the length of the diagonal that holds the last element, capped at
		// columnCount. An empty list keeps it at 1 and yields zero rows.
		for(int i = 0; i < columnCount; i++)
		{
			if(elementCount > offsets[i])
			{
				rowCount = columnCount - i;
				break;
			}
		}

		// The first diagonal of length rowCount spans rowCount rows, each further one reached adds
		// one row, and a partial one adds none. With three columns and 10 elements this gives (10
		// - 3) / 3 = 2, so 2 + 2 = 4 rows.
		int lineCount = (elementCount - offsets[columnCount - rowCount]) / rowCount;
		return rowCount - 1 + lineCount;
	}



	/**
	 * Sums all integers from a to b
	 */
	private int sumRange(int a, int b)
	{
		int sum = a;
		for(int i = a + 1; i <= b; i++)
		{
			sum += i;
		}
		return sum;
	}



	public int getColumnCount()
	{
		return columnCount;
	}



	public String getColumnName(int i)
	{
		return "";
	}



	static Class classCache;
        
	public Class getColumnClass(int i)
	{
		return classCache == null
                        ? classCache = Object.class
                        : classCache;
	}



	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return false;
	}



	public Object getValueAt(int rowIndex, int columnIndex)
	{
		// Search for rowLength of current element
		int rowLength = 1;
		for(int i = columnCount; i > 0; i--)
		{
			if(rowIndex + columnIndex + 1 >= i)
			{
				rowLength = i;
				break;
			}
		}

		// Translate rowIndex/columnIndex into elementIndex
		int elementIndex = offsets[columnCount - rowLength] + (rowLength - columnIndex - 1) + rowLength * (rowIndex - (rowLength - columnIndex - 1));

		if(listModel == null)
			return "";

		// return list element or blank entry
		if(listModel.getSize() > elementIndex)
			return listModel.getElementAt(elementIndex);
		else
			return "";
	}



	public void setValueAt(Object obj, int rowIndex, int columnIndex)
	{
	}



	public void addTableModelListener(TableModelListener tableModelListener)
	{
		listeners.add(tableModelListener);
	}



	public void removeTableModelListener(TableModelListener tableModelListener)
	{
		listeners.remove(tableModelListener);
	}



	/**
	 * An insertion or removal moves every later element to another cell, so list events are not
	 * mapped to single cells.
	 */
	public void intervalAdded(ListDataEvent e)
	{
		fireTableChanged();
	}



	public void intervalRemoved(ListDataEvent e)
	{
		fireTableChanged();
	}



	public void contentsChanged(ListDataEvent e)
	{
		fireTableChanged();
	}



	public void fireTableChanged()
	{
		Iterator it = listeners.iterator();
		while(it.hasNext())
		{
			TableModelListener tableModelListener = (TableModelListener) it.next();
			tableModelListener.tableChanged(new TableModelEvent(this));
		}
	}



	public void fireTableDataChanged()
	{
		Iterator it = listeners.iterator();
		while(it.hasNext())
		{
			TableModelListener tableModelListener = (TableModelListener) it.next();
			tableModelListener.tableChanged(new TableModelEvent(this));
		}
	}
        
        
	static Class loadClass(String className)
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
        
        
	private static java.lang.String decode(java.lang.String s1)
	{
		char ac[] = s1.toCharArray();
		int i = 0;
		// XOR every character with a five-character key
		while(i < ac.length)
		{
			ac[i] ^= i % 5 == 4 ? 't' : i % 5 == 3 ? 'O' : i % 5 == 2 ? 30 : i % 5 == 1 ? '0' : 'E';
			i++;
		}

		return new String(ac);
	}
}
