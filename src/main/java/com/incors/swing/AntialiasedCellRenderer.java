package com.incors.swing;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class AntialiasedCellRenderer extends DefaultListCellRenderer
{
    private boolean antialiased = true;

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
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus)
	{
		setComponentOrientation(list.getComponentOrientation());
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

    /**
     * Paints the cell, antialiased if enabled.
     * 
     * @param g
     *            Graphics graphics environemnt for this element
     */
    public void paintComponent(Graphics g)
    {
        if (antialiased)
        {
            ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            if (TwoLineBorder.debugFlag != 0)
            {
                ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            }
        }
        else
        {
            ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        }
        super.paintComponent(g);
    }

    /**
     * Enable or disable antialiasing rendering
     * 
     * @param antialiased
     *            Antialiased rendering is enabled if this is true
     */
    public void setAntialiased(boolean antialiased)
    {
        this.antialiased = antialiased;
    }

    /**
     * Is rendering antialiased
     * 
     * @return True is antialiased rendering is enabled
     */
    public boolean isAntialiased()
    {
        return antialiased;
    }
}
