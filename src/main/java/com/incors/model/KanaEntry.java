package com.incors.model;

/** A row of a CharListModel: its characters and whether they are enabled */
public class KanaEntry
{
	private String text;
	private boolean enabled;

	public KanaEntry(CharListModel model)
	{
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public char firstChar()
	{
		return text.charAt(0);
	}

	public String toString()
	{
		return text;
	}
}
