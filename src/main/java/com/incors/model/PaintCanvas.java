package com.incors.model;

import java.awt.AWTEvent;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.geom.GeneralPath;
import java.util.Iterator;
import java.util.Stack;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/** The panel the strokes are drawn on: each mouse stroke becomes a StrokeTrack
 *  on the stroke stack, and the owner is told after each stroke.
 */
public class PaintCanvas extends JPanel
{
	// no images of the tools come with the program: each tool shows an icon without image
	private static final Icon TOOL_ICON = new ImageIcon();

	private Refreshable owner;
	private Stack strokeStack = new Stack();
	private Stack paths = new Stack();
	private StrokeTrack track;
	private GeneralPath path;
	private Color penColor = Color.black;
	private double penSize = 10;
	private int toolIndex;

	public PaintCanvas(Refreshable owner)
	{
		this.owner = owner;
		setPreferredSize(new Dimension(170, 170));
		enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
	}

	// a stroke begins on the press and ends on the release
	protected void processMouseEvent(MouseEvent e)
	{
		if(e.getID() == MouseEvent.MOUSE_PRESSED)
		{
			track = new StrokeTrack();
			track.begin(e.getX(), e.getY());
			path = new GeneralPath();
			path.moveTo(e.getX(), e.getY());
		}
		else if(e.getID() == MouseEvent.MOUSE_RELEASED && track != null)
		{
			track.setEnd(e.getX(), e.getY());
			path.lineTo(e.getX(), e.getY());

			if(!strokeStack.isEmpty())
				track.setReference((StrokeTrack)strokeStack.peek());

			strokeStack.push(track);
			paths.push(path);
			track = null;
			path = null;
			repaint();
			owner.refresh();
		}

		super.processMouseEvent(e);
	}

	protected void processMouseMotionEvent(MouseEvent e)
	{
		if(e.getID() == MouseEvent.MOUSE_DRAGGED && track != null)
		{
			track.addPoint(e.getX(), e.getY());
			path.lineTo(e.getX(), e.getY());
			repaint();
		}

		super.processMouseMotionEvent(e);
	}

	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);

		Graphics2D g2 = (Graphics2D)g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(penColor);
		g2.setStroke(new BasicStroke((float)penSize, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));

		for(Iterator it = paths.iterator(); it.hasNext(); )
			g2.draw((GeneralPath)it.next());

		if(path != null)
			g2.draw(path);
	}

	public Stack getStrokeStack()
	{
		return strokeStack;
	}

	public boolean isStrokeStackEmpty()
	{
		return strokeStack.isEmpty();
	}

	public boolean canUndo()
	{
		return !strokeStack.isEmpty();
	}

	// removes the last stroke
	public void undo()
	{
		if(strokeStack.isEmpty())
			return;

		strokeStack.pop();
		paths.pop();
		repaint();
	}

	public void clear()
	{
		strokeStack.clear();
		paths.clear();
		repaint();
	}

	public void setPenColor(Color penColor)
	{
		this.penColor = penColor;
		repaint();
	}

	public Color getPenColor()
	{
		return penColor;
	}

	public void setPenSize(double penSize)
	{
		this.penSize = penSize;
		repaint();
	}

	public double getPenSize()
	{
		return penSize;
	}

	public void setTool(int toolIndex)
	{
		this.toolIndex = toolIndex;
	}

	public int getToolIndex()
	{
		return toolIndex;
	}

	// the icon beside the pointer while a stroke is drawn
	public Icon getToolIcon()
	{
		return TOOL_ICON;
	}

	// the icon beside the pointer while no stroke is drawn
	public Icon getToolSelectedIcon()
	{
		return TOOL_ICON;
	}

	// where the icon sits from the pointer while a stroke is drawn
	public Point getToolPoint()
	{
		return new Point(0, 0);
	}

	// where the icon sits from the pointer while no stroke is drawn
	public Point getToolHotspot()
	{
		return new Point(0, 0);
	}
}
