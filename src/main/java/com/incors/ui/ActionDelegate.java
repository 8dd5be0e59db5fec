package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owning {@link SearchPanel2}.
 */
class ActionDelegate implements ActionListener
{
	private final SearchPanel2 owner;

	ActionDelegate(SearchPanel2 owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent actionEvent)
	{
		owner.onPickClicked(actionEvent);
	}
}
