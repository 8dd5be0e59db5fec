package com.incors.model;

/** A panel that is told when a stroke has been drawn on its PaintCanvas */
public interface Refreshable
{
	void refresh();
}
