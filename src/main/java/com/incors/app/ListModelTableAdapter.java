/*
 * Shows a ListModel as a TableModel with one row, where each list element is a column. The adapter
 * registers itself as a ListDataListener on whatever model it holds. Insertions and removals in
 * the list are re-sent to table listeners as header-row events, meaning the structure changed.
 * Content changes are re-sent as plain table-changed events. Table listeners are kept in a
 * HashSet, so adding the same listener twice has no effect and the order in which they are
 * notified is not defined.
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
 * Presents a ListModel as a table with a single row
 */
public class ListModelTableAdapter implements TableModel, ListDataListener {
	private HashSet listeners = new HashSet();
	private int cachedRows;
	private ListModel model;

	/**
	 * Passing the model already held does nothing. Otherwise the adapter detaches from the old
	 * list before attaching to the new one, so edits to the old list stop reaching table
	 * listeners. A null model gives zero rows and zero columns.
	 */
	public void setModel(ListModel model) {
		if (this.model != model) {
			if (this.model != null) {
				this.model.removeListDataListener(this);
			}
			this.model = model;
			if (this.model != null) {
				this.model.addListDataListener(this);
			}

			fireTableStructureChanged();
		}
	}

	public ListModel getModel() {
		return this.model;
	}

	public int getRowCount() {
		// A list is a single-row table
		return this.model == null ? 0 : 1;
	}
	public int getColumnCount() {
		return model == null ? 0 : model.getSize();
	}
	public String getColumnName(int columnIndex) {
		return "";
	}
	static Class cachedClass;
	/**
	 * Object.class is filled in lazily and shared, so every column reports Object.
	 */
	public Class getColumnClass(int columnIndex) {
		return cachedClass == null ? (cachedClass = Object.class)
				: cachedClass;
	}
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}
	/**
	 * Any row other than 0, or a column past the list's end, yields an empty string. For example,
	 * with three elements, column 5 gives "".
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		// For a single row table
		return rowIndex == 0 && this.model != null && this.model.getSize() > columnIndex ?
			     this.model.getElementAt(columnIndex) : "";
	}
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		// Don't do anything
	}
	/**
	 * The set ignores duplicates, so one remove call always unregisters a listener.
	 */
	public void addTableModelListener(TableModelListener l) {
		listeners.add(l);
	}
	public void removeTableModelListener(TableModelListener l) {
		listeners.remove(l);
	}




	// List Listener
	public void intervalAdded(ListDataEvent e) {
		// Adding elements changes the column count, so a structure event is sent instead of a data
		// event.
		fireTableStructureChanged();
	}

	public void intervalRemoved(ListDataEvent e) {
		fireTableStructureChanged();
	}

	public void contentsChanged(ListDataEvent e) {
		fireTableChanged();
	}

	public void fireTableChanged() {
		Iterator i = listeners.iterator();
		while (i.hasNext()) {
			TableModelListener l = (TableModelListener)i.next();
			l.tableChanged(new TableModelEvent(this));
			if (HelpBrowser.debug) break;
		}

	}

	/**
	 * Each listener gets its own event marked with HEADER_ROW, so it rebuilds its columns.
	 */
	public void fireTableStructureChanged() {
		Iterator i = listeners.iterator();
		while (i.hasNext()) {
			TableModelListener l = (TableModelListener)i.next();
			l.tableChanged(new TableModelEvent(this, TableModelEvent.HEADER_ROW));
			if (HelpBrowser.debug) break;
		}
	}

	/**
	 * Turns a ClassNotFoundException into an unchecked NoClassDefFoundError that keeps the
	 * message.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}


	private static String unscramble(String src) {
		char[] data = src.toCharArray();
		int i = 0;
		// each character is decoded while in range
		while (i < data.length) {
			data[i] ^= unscrambleKey(i);
			i++;
		}
		return new String(data);
	}

	private static char unscrambleKey(int index) {
		switch (index % 5) {
		case 0:
			return (char) 26;
		case 1:
			return ':';
		case 2:
			return '&';
		case 3:
			return '\\';
		default:
			return '7';
		}
	}


}
