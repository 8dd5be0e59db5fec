package com.incors.swing;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class NonOpaqueCellRenderer extends DefaultListCellRenderer
{
	NonOpaqueCellRenderer(GradientList list)
	{
	}

	/**
	 * 
	 * Return an Component that has been configured to display the specified value. That component's paint method is then called to "render" the cell. If it is necessary to compute the dimensions of a list because the
	 * list cells do not have a fixed size, this method is called to generate a component on which getPreferredSize can be invoked.
	 * 
	 * @param list
	 *            The JList we're painting.
	 * @param value
	 *            The value returned by list.getModel( ).getElementAt( index ).
	 * @param index
	 *            The cells index.
	 * @param isSelected
	 *            True is the specified cell is selected.
	 * @param cellHasFocus
	 *            True if the specified cell has the focus.
	 * @return pointer to this component
	 */
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		if (TwoLineBorder.debugFlag != 0)
		{
			setOpaque(false);
			return this;
		}
	     	// only selected cells paint their background
	     	setOpaque(isSelected);
		return this;
	}

}
