package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owning {@link CharSearchPanel}.
 */
class PickButtonListener implements ActionListener
{
	private final CharSearchPanel owner;

	PickButtonListener(CharSearchPanel owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent actionEvent)
	{
		owner.onPickClicked(actionEvent);
	}
}
