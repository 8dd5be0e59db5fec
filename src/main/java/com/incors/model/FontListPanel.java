/*
 * Table adapter over a FontCharList; setFont refills that same list in place rather than
 * installing another model.
 */
package com.incors.model;

import java.awt.Font;

import com.incors.app.ListModelTableAdapter;

public class FontListPanel extends ListModelTableAdapter
{
	private FontCharList charList;

	public FontListPanel(Font font)
	{
		charList = new FontCharList(font);
		super.setModel(charList);
	}

	public void setFont(Font font)
	{
		charList.refresh(font);
	}
}
