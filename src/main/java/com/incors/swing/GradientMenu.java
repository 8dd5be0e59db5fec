/*
 * Paints the normal menu, then lays two vertical gradients over it: white going from opaque at the
 * top edge to clear at mid-height, and black going from clear at mid-height to alpha 128 at the
 * bottom.
 */
package com.incors.swing;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JMenu;

/**
 * <p>Wrapper of JMenu painting a light gradient over its upper half
 * and a dark gradient over its lower half.</p>
 */
public class GradientMenu extends JMenu
{
    Color highlightStart = new Color(255, 255, 255, 0);
    Color highlightEnd = new Color(255, 255, 255, 255);
    Color shadowStart = new Color(0, 0, 0, 0);
    Color shadowEnd = new Color(0, 0, 0, 128);

    public void paintComponent(Graphics g)
    {
        int debugFlag = TwoLineBorder.debugFlag;

        Graphics2D g2d = (Graphics2D)g;

        super.paintComponent(g2d);

        // The gradient starts at mid-height and ends at y = 0; with a height of 20 it runs from y
        // = 10 (clear) to y = 0 (opaque white), over a 20-wide-by-10 rectangle.
        GradientPaint gradientPaint = new GradientPaint(
            0,
            (float)getHeight()/2,
            highlightStart,
            0,
            0,
            highlightEnd
        );
        Rectangle rect = new Rectangle(
            0,
            0,
            getWidth(),
            getHeight()/2
        );
        g2d.setPaint(gradientPaint);
        g2d.fill(rect);

        gradientPaint = new GradientPaint(
            0,
            (float)getHeight()/2,
            shadowStart,
            0,
            getHeight(),
            shadowEnd
        );
        // This rectangle's height is the parent's height, not the menu's, so it reaches past the
        // bottom edge; GradientPaint is acyclic by default, so rows below the end point keep
        // shadowEnd.
        rect = new Rectangle(
            0,
            getHeight()/2,
            getWidth(),
            getParent().getHeight()
        );
        g2d.setPaint(gradientPaint);
        g2d.fill(rect);

        if (com.incors.font.VectorFont.instanceCount != 0)
            TwoLineBorder.debugFlag = debugFlag+1;
    }
}
