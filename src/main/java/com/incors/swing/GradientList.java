/*
 * A ToolTipList that fills its whole area with a left-to-right gradient from white to light grey
 * before the normal list painting draws the cells over it.
 */
package com.incors.swing;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class GradientList extends ToolTipList
{

	Color endColor = new Color(208, 208, 208);

	Color startColor = new Color(255, 255, 255);


	public GradientList()
	{
		// This renderer makes only selected cells opaque, so the gradient stays visible behind the
		// other cells.
		setCellRenderer(new 
		 NonOpaqueCellRenderer(
		  this
		 ));
	}


	public void paintComponent(Graphics g)
	{
		Graphics2D g2d = (Graphics2D)g;

		GradientPaint leftGradient = new GradientPaint(0, 0, startColor,
		  getWidth(), 0, endColor);

		Rectangle bounds = new Rectangle(0, 0, getWidth(), getHeight());
		g2d.setPaint(leftGradient);
		g2d.fill(bounds);

		super.paintComponent(g2d);
	}

}
