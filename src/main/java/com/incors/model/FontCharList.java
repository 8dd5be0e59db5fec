/*
 * List model of fixed character strings, plus extra entries that are added only when the font is
 * non-null and can display each one. The constructor fills the list, and refresh clears and
 * refills it, so the list follows the current font.
 */
package com.incors.model;

import java.awt.Font;

import javax.swing.DefaultListModel;

public class FontCharList extends DefaultListModel
{
    public FontCharList(Font font)
	{
		super();
		populate(font);
	}

    public void refresh(Font font)
	{
		// Clearing first keeps entries from the previous font from piling up behind the new ones.
		clear();
		populate(font);
	}

    private void populate(Font font)
    {
		// The fixed entries always come first, so their indices do not depend on the font.
		addElement(" ");
		addElement("");
		addElement("");
		addElement("");
		addElement("");
		addElement("");
		addElement("");
		addElement("");
		addElement("");
		addElement("");
		addElement("");
		addElement("");
		addElement("");
		addElement("");
		addElement("");
		addElement("");
		addElement("");
		addElement("");
		addElement("");
		addElement("");
		addElement("");

		// rarer kana are only offered when the font can display them
		if(font != null && font.canDisplay('\u3094')) addElement("");
		if(font != null && font.canDisplay('\u30ee')) addElement("");
		if(font != null && font.canDisplay('\u30f5')) addElement("");
		if(font != null && font.canDisplay('\u30f6')) addElement("");
		if(font != null && font.canDisplay('\u30f7')) addElement("");
		if(font != null && font.canDisplay('\u30f8')) addElement("");
		if(font != null && font.canDisplay('\u30f4')) addElement("");
		if(font != null && font.canDisplay('\u30f9')) addElement("");
		if(font != null && font.canDisplay('\u30fa')) addElement("");
    }
}
