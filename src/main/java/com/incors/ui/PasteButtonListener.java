package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the target {@link TextEditorPanel}.
 */
class PasteButtonListener implements ActionListener
{
	TextEditorPanel target;

	PasteButtonListener(TextEditorPanel target)
	{
		this.target = target;
	}
	public void actionPerformed(ActionEvent actionEvent)
	{
		target.pasteFromClipboard(actionEvent);
	}
}
