/*
 * A JList that shows a cell's renderer as a tooltip only when that cell is wider than the visible
 * area. The shared state is the mouse position, written through setMouseLocation. getComponent,
 * getToolTipText and getToolTipLocation each recompute the cell under that position. The single
 * tooltip instance is reused and takes its content from this list as its provider.
 */
package com.incors.swing;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JToolTip;

public class OverflowTipList extends JList implements ComponentProvider
{
	private boolean tipsEnabled = true;
	private ComponentToolTip tip = new ComponentToolTip();
	private Point mouseLocation = new Point(0, 0);

	public OverflowTipList()
	{
		tip.setProvider(this);
		addMouseListener(new ToolTipDelayRelayListener());
		addMouseMotionListener(new MouseMoveListener(this));
	}

	public Point getToolTipLocation(MouseEvent e)
	{
		int i = locationToIndex(mouseLocation);
		if (i != -1 && getComponent() != null)
		{
			// Places the tooltip at the cell's top-left corner, so the full-width rendering lies
			// over the clipped cell.
			return indexToLocation(i);
		}
		else
			return null;
	}

	// the cell renderer under the mouse, only when it is wider than the visible area
	public JComponent getComponent()
	{
		int i = locationToIndex(mouseLocation);
		if (i != -1)
		{
			Object o = getModel().getElementAt(i);
			boolean isSelected = isSelectedIndex(i);
			boolean isFocused = (getLeadSelectionIndex() == i);
			Component c = getCellRenderer().getListCellRendererComponent(this, o, i, isSelected, isFocused);
			// Example: with a visible width of 150 and a renderer preferring 220 pixels, the
			// component is returned. At 120 pixels this returns null and no tooltip appears.
			if (c.getPreferredSize().width > getVisibleRect().getWidth())
			{
				return (JComponent)c;
			}
		}

		return null;
	}


	public void paintComponent(Graphics g)
	{
		// Here tipsEnabled only chooses antialiasing; none of the tooltip methods in this class
		// read it.
		if (tipsEnabled)
		{
			((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			if (TwoLineBorder.debugFlag != 0)
			{
				((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
			}
		}
		else
		{
			((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		}
		super.paintComponent(g);
	}

	public void setTipsEnabled(boolean enabled)
	{
		tipsEnabled = enabled;
	}

	public boolean isTipsEnabled()
	{
		return tipsEnabled;
	}

	public JToolTip createToolTip()
	{
		return tip;
	}

	public String getToolTipText(MouseEvent e)
	{
		if (getComponent() != null)
		{
			return "";
		}
		else
			return null;
	}

	static Point setMouseLocation(OverflowTipList list, Point location)
	{
		return list.mouseLocation = location;
	}
}
