package com.incors.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionDelegate implements ListSelectionListener
{
	private final SearchPanel2 owner;

	SelectionDelegate(SearchPanel2 owner)
	{
		this.owner = owner;
	}

	public void valueChanged(ListSelectionEvent e)
	{
		SearchPanel2.dispatchResultSelected(owner, e);
	}
}
