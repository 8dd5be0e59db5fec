/*
 * Relays each insertion into or removal from a watched document, with its event, to
 * CharSearchPanel.onRangeChanged; attribute-only changes reach changedUpdate and are dropped.
 */
package com.incors.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Forwards insertions and removals to the owning {@link CharSearchPanel}.
 */
class RangeChangeListener implements DocumentListener
{
	private final CharSearchPanel owner;

	RangeChangeListener(CharSearchPanel owner)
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
