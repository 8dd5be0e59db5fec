/*
 * Abstract base for settings panels that keep a set of PanelEventHandler listeners and hand
 * themselves to those listeners on notifyListeners. Subclasses supply lifecycle steps, an icon,
 * and persistence through Properties.
 */
package com.incors.ui;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JPanel;

public abstract class ObservablePanel extends JPanel implements ActionHandler {
	/**
	 * Because this is a HashSet, adding the same listener twice keeps one entry, and the
	 * notification order is unspecified.
	 */
	private HashSet listeners;
	public static int flag;

	ObservablePanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		listeners = new HashSet();
	}

	ObservablePanel() {
		listeners = new HashSet();
	}

	public abstract boolean isFinished();

	public abstract void tick();

	public abstract void resetState();

	public abstract Icon getIcon();

	public abstract void save(Properties settings);

	public abstract void load(Properties settings);

	public void addListener(PanelEventHandler listener) {
		listeners.add(listener);
	}

	public void removeListener(PanelEventHandler listener) {
		listeners.remove(listener);
	}

	/**
	 * While the static flag is zero, each pass hands this panel to one listener, until the
	 * iterator runs out.
	 */
	public void notifyListeners() {
		Iterator iter = listeners.iterator();

        do {
			if (iter.hasNext()) {
				((PanelEventHandler) iter.next()).handle(this);
			} else {
				break;
			}

		} while(flag == 0);
	}

}
