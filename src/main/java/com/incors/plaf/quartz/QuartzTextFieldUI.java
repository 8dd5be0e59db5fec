/*
 * Text field UI that, for a non-opaque field whose background color has some alpha, fills the
 * field with that color before Metal paints the text, so translucent backgrounds show.
 */
package com.incors.plaf.quartz;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalTextFieldUI;
import javax.swing.text.JTextComponent;

public class QuartzTextFieldUI extends MetalTextFieldUI
{
    public static ComponentUI createUI(JComponent c)
    {
        return new QuartzTextFieldUI();
    }

    protected void paintSafely(Graphics g)
    {
        JTextComponent comp = getComponent();
        // Opaque fields already get their background from the superclass, and an alpha of 0 would
        // paint nothing.
        if (!(comp.isOpaque()) && (comp.getBackground().getAlpha() > 0))
        {
            ((Graphics2D) g).setColor(comp.getBackground());
            g.fillRect(0,0,comp.getWidth(), comp.getHeight());
        }
        super.paintSafely(g);
    }
}
