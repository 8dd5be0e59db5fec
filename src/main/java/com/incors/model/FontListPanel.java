package com.incors.model;

import java.awt.Font;

import com.incors.app.ListModelTableAdapter;

public class FontListPanel extends ListModelTableAdapter
{
	private FontCharList model2;

	public FontListPanel(Font font)
	{
		model2 = new FontCharList(font);
		super.setModel(model2);
	}

	public void setFont(Font font)
	{
		model2.refresh(font);
	}
}
