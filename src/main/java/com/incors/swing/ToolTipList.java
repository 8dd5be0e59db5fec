/*
 * A JList whose tooltip shows the renderer component of the hovered cell. hovering and hoverIndex
 * are written through the static setters, each of which returns the value it stores. While
 * hovering is true, the tooltip text, location and content all come from hoverIndex.
 */
package com.incors.swing;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JToolTip;

public class ToolTipList extends JList implements ComponentProvider
{
	private boolean tipsEnabled = true;
	private ComponentToolTip tip = new ComponentToolTip();
	private int hoverIndex = -1;
	private boolean hovering = false;


	public ToolTipList()
	{
		tip.setProvider(this);
		addMouseListener(new ToolTipDelayListener());
		addMouseMotionListener(new ListMotionListener(this));
	}


	public Point getToolTipLocation(MouseEvent e)
	{
		if (hovering)
		{
			return indexToLocation(hoverIndex);
		}
		else
			return null;
	}


	public String getToolTipText(MouseEvent e)
	{
	    // A non-null text lets Swing show the tooltip at all; returning null suppresses it when
	    // the mouse is not hovering.
	    if (hovering) return ""; else return null;
	}


	public void setTipsEnabled(boolean tipsEnabled)
	{
		this.tipsEnabled = tipsEnabled;
	}


	public boolean isTipsEnabled()
	{
		return tipsEnabled;
	}


	public JComponent getComponent()
	{
		if (hovering)
		{
			Object o = getModel().getElementAt(hoverIndex);
			boolean isSel = isSelectedIndex(hoverIndex);
			boolean isFoc = (getLeadSelectionIndex() == hoverIndex);
			// The cell is rendered with its real selection and lead-focus state, so the tooltip
			// matches the list's look. hoverIndex must be a valid model index here.
			return (JComponent)getCellRenderer().getListCellRendererComponent(this, o, hoverIndex, isSel, isFoc);
		}
		else
			return null;
	}


	public JToolTip createToolTip()
	{
		return tip;
	}


	static boolean setHovering(ToolTipList list, boolean hovering)
	{
		return list.hovering = hovering;
	}


	static int setHoverIndex(ToolTipList list, int hoverIndex)
	{
		return list.hoverIndex = hoverIndex;
	}


	static int getHoverIndex(ToolTipList list)
	{
		return list.hoverIndex;
	}

}
