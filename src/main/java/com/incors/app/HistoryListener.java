package com.incors.app;

/**
 * Notified when the undo history changes
 */
public interface HistoryListener {
	public void onHistoryChanged();
}
