package com.incors.app;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Saves a history of objects
 */
public class UndoHistory {

	private HashSet listeners = new HashSet();

	private List history = new LinkedList();

	// position in history of the current object
	private int cursor = -1;

	// maximum history size
	private int capacity;

	/**
	 * Constructs a new history tracker of default size
	 */
	public UndoHistory() {
		this(25);
	}

	/**
	 * Constructs a new history tracker of specified size
	 *
	 * @param capacity
	 *          how many items to remember
	 */
	public UndoHistory(int capacity) {
		this.capacity = capacity;
	}

	/**
	 * Clears the history
	 */
	public void clear() {
		history.clear();
		cursor = -1;
		notifyListeners();
	}

	/**
	 * Add an item to the history
	 *
	 * @param o
	 *          the item
	 */
	public void push(Object o) {
		// Remove forward history
		if (!history.isEmpty() && cursor < history.size() - 1) {
			history = history.subList(0, cursor + 1);
		}

		// remove excessive entries
		if (history.size() == capacity) {
			history.remove(0);
			cursor--;
		}

		history.add(o);
		cursor++;
		notifyListeners();
	}

	/**
	 * Can we go forward in the history
	 *
	 * @return true if history allows us to take a step forward
	 */
	public boolean canRedo() {
		return cursor > -1 && cursor < history.size() - 1;
	}

	/**
	 * Can we go back in the history
	 *
	 * @return true if history allows us to take a step back
	 */
	public boolean canUndo() {
		return cursor > 0;
	}

	/**
	 * Go back in the history
	 *
	 * @return the previous history item
	 */
	public Object undo() {
		Object o = null;
		if (canUndo()) {
			cursor--;
			o = history.get(cursor);
			notifyListeners();
		}
		return o;
	}

	public List getBackHistory() {
		if (canUndo()) {
			// We'll have the item at the cursor in the redo-history
			return history.subList(0, cursor);
		}
		return null;
	}

	/**
	 * Go forward in the history
	 *
	 * @return the next history item
	 */
	public Object redo() {
		Object o = null;
		if (canRedo()) {
			cursor++;
			o = history.get(cursor);
			notifyListeners();
		}
		return o;
	}

	public List getForwardHistory() {
		if (canRedo()) {
			// We'll have the item at the cursor in the redo-history
			return history.subList(cursor, history.size());
		}
		return null;
	}

	/**
	 * Registers a listener to be notified on history changes
	 */
	public void addListener(HistoryListener l) {
		listeners.add(l);
	}

	/**
	 * Registers a listener to be notified on history changes
	 */
	public void addChangeListener(HistoryListener l) {
		listeners.add(l);
	}


	/**
	 * notification
	 */
	private void notifyListeners() {
		Iterator it = listeners.iterator();
		while (it.hasNext()) {
			((HistoryListener)it.next()).onHistoryChanged();
			if (HelpBrowser.debug) break;
		}
	}

}
