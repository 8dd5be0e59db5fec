/*
 * Menu bar with a lowered etched border that paints normally and then lays two vertical gradients
 * over its area: white fading from opaque at the top to clear at mid-height, then black from clear
 * at mid-height to alpha 128 at the bottom.
 */
package com.incors.swing;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JMenuBar;
import javax.swing.border.EtchedBorder;

/**
 * <p>Wrapper of JMenuBar painting a light gradient over its upper half
 * and a dark gradient over its lower half.</p>
 */
public class GradientMenuBar extends JMenuBar
{
    Color highlightStart = new Color(255, 255, 255, 0);
    Color highlightEnd = new Color(255, 255, 255, 255);
    Color shadowStart = new Color(0, 0, 0, 0);
    Color shadowEnd = new Color(0, 0, 0, 128);

    public GradientMenuBar()
    {
        this.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    }

    public void paintComponent(Graphics g)
    {
        Graphics2D g2d = (Graphics2D)g;

        super.paintComponent(g2d);
        // The end point is y = 0, so the white is strongest at the top edge; with a height of 24
        // the gradient spans y = 12 down to y = 0.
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
        // Starting at mid-height with the full height, this rectangle reaches half a height below
        // the bar (height 24 gives rows 12 to 36); past the gradient end the color stays at
        // shadowEnd.
        rect = new Rectangle(
            0,
            getHeight()/2,
            getWidth(),
            getHeight()
        );
        g2d.setPaint(gradientPaint);
        g2d.fill(rect);
    }
}
