package com.incors.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentCRemoveListener implements DocumentListener
{
	private final SearchPanel2 owner;

	DocumentCRemoveListener(SearchPanel2 owner)
	{
		this.owner = owner;
	}

	public void changedUpdate(DocumentEvent de)
	{
	}

	public void insertUpdate(DocumentEvent documentEvent)
	{
		owner.onCodeChanged(documentEvent);
	}

	public void removeUpdate(DocumentEvent documentEvent)
	{
		owner.onCodeChanged(documentEvent);
	}
}
