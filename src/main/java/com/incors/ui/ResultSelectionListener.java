/*
 * Routes every list selection change, with its event and the owner panel given at construction, to
 * the static CharSearchPanel.dispatchResultSelected.
 */
package com.incors.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ResultSelectionListener implements ListSelectionListener
{
	private final CharSearchPanel owner;

	ResultSelectionListener(CharSearchPanel owner)
	{
		this.owner = owner;
	}

	public void valueChanged(ListSelectionEvent e)
	{
		CharSearchPanel.dispatchResultSelected(owner, e);
	}
}
