package com.incors.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.Icon;

/**
 * An annotation icon drawn on a diagram and stretched by successive
 * draw calls while the mouse is dragged.
 */

public interface Annotation {

    /**
     * starts the icon at (startX, startY), draws it and returns
     * the icon's bounding Rectangle.
     *
     * @param g the Graphics2d context for drawing
     * @param startX the x location to draw at
     * @param startY the y location to draw at
     * @return the bounding Rectangle for the icon
     */
    public Rectangle draw(Graphics2D g, int startX, int startY);

    /**
     * draws the icon from its last position up to (moveX, moveY) and
     * returns the bounding Rectangle of what was drawn.
     *
     * @param g the Graphics2d context for drawing
     * @param moveX the x location to draw at
     * @param moveY the y location to draw at
     * @return the bounding Rectangle for the icon
     */
    public Rectangle paintBody(Graphics2D g, int moveX, int moveY);

    /**
     * draws the icon at (moveX, moveY) and returns the icon's bounding Rectangle.
     *
     * @param g the Graphics2d context for drawing
     * @param moveX the x location to draw at
     * @param moveY the y location to draw at
     * @return the bounding Rectangle for the icon
     */
    public Rectangle redraw(Graphics2D g, int moveX, int moveY);

    /**
     * sets the size of the arrow head, is interpreted by inheritor classes
     *
     * @param len the size in pixel
     */
    public void setSize(double len);

    /**
     * gets the size of the arrow head
     *
     * @return size in pixel
     */
    public double getSize();

    /**
     * sets the color of the arrow icon, is interpreted by the implementing
     * class
     *
     * @param c the new color
     */
    public void setColor(Color c);

    /**
     * gets the color of the arrow icon
     *
     * @return the color
     */
    public Color getColor();

    /**
     * gets an icon representing this annotation
     *
     * @return the annotation icon
     */
    public Icon getIcon();

    /**
     * gets an offset for placing the icon returned by {@link #getIcon()}
     *
     * @return offset for icon (starting top left)
     */
    public Point getIconOffset();

    /**
     * gets an icon that can be used in hovering mode
     *
     * @return hovering icon
     */
    public Icon getHoverIcon();

    /**
     * gets an offset for placing the icon returned by {@link #getHoverIcon()}
     *
     * @return offset for icon (starting top left)
     */
    public Point getHoverOffset();
}
