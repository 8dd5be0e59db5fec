/*
 * Relays text insertions and removals in a Swing document to the owning search panel's
 * onCodeChanged, while attribute-only changes are ignored.
 */
package com.incors.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class CodeChangeListener implements DocumentListener
{
	private final CharSearchPanel owner;

	CodeChangeListener(CharSearchPanel owner)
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
