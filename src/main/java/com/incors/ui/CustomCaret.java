/*
 * A minimal Caret that tracks only a position. It installs nothing, paints nothing and accepts no
 * change listeners. It reports itself and its selection as invisible, and has no blink rate or
 * magic position.
 */
package com.incors.ui;

import java.awt.Graphics;
import java.awt.Point;

import javax.swing.event.ChangeListener;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;

public class CustomCaret implements Caret
{
	int dot=0;
	
	public void install(JTextComponent c)
	{
	}

	public void deinstall(JTextComponent c)
	{
	}

	public void paint(Graphics g)
	{
	}

	public void addChangeListener(ChangeListener l)
	{
	}

	public void removeChangeListener(ChangeListener l)
	{
	}

	public boolean isVisible()
	{
		return false;
	}

	public void setVisible(boolean v)
	{
	}

	public boolean isSelectionVisible()
	{
		return false;
	}

	public void setSelectionVisible(boolean v)
	{
	}

	public void setMagicCaretPosition(Point p)
	{
	}

	public Point getMagicCaretPosition()
	{
		return null;
	}

	public void setBlinkRate(int rate)
	{
	}

	public int getBlinkRate()
	{
		return 0;
	}

	public int getDot()
	{
		return dot;
	}

	public int getMark()
	{
		// The mark always equals the dot, so a component using this caret never has a selection.
		return dot;
	}

	public void setDot(int dot)
	{
		this.dot=dot;
	}

	/**
	 * moveDot behaves exactly like setDot, since no separate mark is kept.
	 */
	public void moveDot(int dot)
	{
		this.dot=dot;
	}
}
