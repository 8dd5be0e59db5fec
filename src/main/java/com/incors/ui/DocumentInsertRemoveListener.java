package com.incors.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Forwards insertions and removals to the owning {@link SearchPanel2}.
 */
class DocumentInsertRemoveListener implements DocumentListener
{
	private final SearchPanel2 owner;

	DocumentInsertRemoveListener(SearchPanel2 owner)
	{
		this.owner = owner;
	}

	public void changedUpdate(DocumentEvent de)
	{
	}

	public void insertUpdate(DocumentEvent documentEvent)
	{
		owner.onRangeChanged(documentEvent);
	}

	public void removeUpdate(DocumentEvent documentEvent)
	{
		owner.onRangeChanged(documentEvent);
	}
}
