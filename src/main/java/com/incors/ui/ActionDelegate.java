package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owning {@link CharSearchPanel}.
 */
class ActionDelegate implements ActionListener
{
	private final CharSearchPanel owner;

	ActionDelegate(CharSearchPanel owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent actionEvent)
	{
		owner.onPickClicked(actionEvent);
	}
}
