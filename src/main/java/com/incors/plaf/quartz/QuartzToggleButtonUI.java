/*
 * Paints toggle buttons the Metal way, then lays two vertical gradients over opaque buttons. The
 * upper half fades from clear at the middle to half-alpha white at the top. The lower half fades
 * from clear at the middle to a faint black at the bottom. Every component shares one UI instance.
 */
package com.incors.plaf.quartz;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalToggleButtonUI;

//
// QuartzToggleButtonUI
//  Render toggle buttons with translucent
//  top and bottom
//
public class QuartzToggleButtonUI extends MetalToggleButtonUI
{
  /**
   * These colors are created once per UI object; since createUI hands out one shared instance, all
   * buttons paint with the same objects.
   */
  private Color transparentStart = new Color(255, 255, 255, 0);
  private Color translucentWhite = new Color(255, 255, 255, 128);
  private Color transparentEnd = new Color(0, 0, 0, 0);
  private Color shadowColor = new Color(0, 0, 0, 64);

  // Shared single instance
  private static final QuartzToggleButtonUI INSTANCE = new QuartzToggleButtonUI();

  //======================================================================
  // Singleton creator
  //======================================================================
  public static ComponentUI createUI(JComponent c)
  {
    // The component is ignored, so every toggle button shares this object and it must keep no
    // per-button state.
    return INSTANCE;
  }

  //======================================================================
  // paint
  //======================================================================
  public void paint(Graphics g, JComponent c)
  {
    super.paint(g, c);

    // Add translucency
    if (c.isOpaque())
    {
      // The overlay is drawn only on opaque buttons, which keeps non-opaque buttons from getting a
      // fill over their parent.
      Graphics2D g2 = (Graphics2D)g;

      // Fade in from transparent to translucent white
      GradientPaint topGradient;
      Rectangle topRect;
      // Colors are given middle-to-top, so alpha rises toward y = 0; for height 21 the clear end
      // sits at y = 10.5.
      topGradient = new GradientPaint(0, (c.getHeight()/(float)2), transparentStart,
                                      0, 0, translucentWhite);
      // Integer division sets the height: for height 21 the rectangle covers rows 0 to 9.
      topRect = new Rectangle(0, 0, c.getWidth(), c.getHeight()/2);
      g2.setPaint(topGradient);
      g2.fill(topRect);

      // Fade in from transparent to translucent gray
      GradientPaint bottomGradient;
      Rectangle bottomRect;
      bottomGradient = new GradientPaint(0, (c.getHeight()/(float)2), transparentEnd,
                                         0, c.getHeight(), shadowColor);
      // This rectangle starts at the same integer midpoint as the top one ends, so the two halves
      // meet without a gap.
      bottomRect = new Rectangle(0, c.getHeight()/2, c.getWidth(), c.getHeight());
      g2.setPaint(bottomGradient);
      g2.fill(bottomRect);
    }
  }
}
