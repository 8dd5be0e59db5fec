/*
 * Paints the menu bar normally, then lays a gloss over it. In the top half, white fades from clear
 * at the middle to translucent at the top edge. In the bottom half, black fades from clear at the
 * middle to a faint tint at the bottom.
 */
package com.incors.plaf.quartz;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuBarUI;

public class QuartzMenuBarUI extends BasicMenuBarUI
{
    /**
     * Both gradients reach alpha 0 at the bar's middle, so the two halves meet without a visible
     * seam; the alphas 96 and 16 set each tint's strength.
     */
    private Color transparentWhite = new Color(255, 255, 255, 0);
    private Color translucentWhite = new Color(255, 255, 255, 96);
    private Color transparentBlack = new Color(0, 0, 0, 0);
    private Color translucentBlack = new Color(0, 0, 0, 16);

    public static ComponentUI createUI(JComponent c)
    {
        return new QuartzMenuBarUI();
    }

    public void paint(Graphics g, JComponent c)
    {
        super.paint(g, c);
       
        GradientPaint painter;
        Rectangle rect;

        painter = new GradientPaint(0f, ((float)c.getHeight()) / 2, transparentWhite, 0f, 0f, translucentWhite);
        rect = new Rectangle(0, 0, c.getWidth(), c.getHeight()/2);
        ((Graphics2D)g).setPaint(painter);
        ((Graphics2D)g).fill(rect);

        painter = new GradientPaint(0f, ((float)c.getHeight()) / 2, transparentBlack, 0f, c.getHeight(), translucentBlack);
        rect = new Rectangle(0, c.getHeight()/2, c.getWidth(), c.getHeight());
        ((Graphics2D)g).setPaint(painter);
        ((Graphics2D)g).fill(rect);
    }
}
