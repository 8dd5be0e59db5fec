/*
 * Paints progress bars by letting BasicProgressBarUI draw the normal bar and then laying two
 * translucent gradients over the whole component, a highlight on one half and a soft shadow on the
 * other. paint picks the horizontal or vertical overlay from the bar's orientation, and both
 * overlays share the four colour fields.
 */
package com.incors.plaf.quartz;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicProgressBarUI;

public class QuartzProgressBarUI extends BasicProgressBarUI
{
  /**
   * White at alpha 64 of 255 fades to fully transparent white across the first half; the shadow
   * fades from transparent to black at alpha 16 across the second half.
   */
  private Color topHighlight = new Color( 255, 255, 255, 64 );
  private Color topFade = new Color( 255, 255, 255, 0 );
  private Color bottomShadow = new Color( 0, 0, 0, 16 );
  private Color bottomFade = new Color( 0, 0, 0, 0 );

  public static ComponentUI createUI( JComponent c )
  {
    return new QuartzProgressBarUI();
  }

  public void paint( Graphics g, JComponent c )
  {
    // The overlay is drawn after super.paint so it lies on top of the track and fill instead of
    // being covered by them.
    super.paint( g, c );
    JProgressBar b = (JProgressBar)c;
    if( b.getOrientation() == JProgressBar.HORIZONTAL ) drawHorizontal( g, c ); else drawVertical( g, c );
  }

  private void drawHorizontal( Graphics g, JComponent c )
  {
    int w = c.getWidth();
    int h = c.getHeight();
    int midY = h / 2;

    Graphics2D g2d = (Graphics2D)g;
    GradientPaint topGradient = new GradientPaint( 0f, 0f, topHighlight, 0f, midY, topFade );
    Rectangle topRect = new Rectangle( 0, 0, w, midY );
    g2d.setPaint( topGradient );
    g2d.fill( topRect );
    GradientPaint bottomGradient = new GradientPaint( 0f, midY, bottomFade, 0f, h, bottomShadow );
    // Both halves use height midY, so an odd height leaves the last row uncovered: h = 21 gives
    // midY = 10, with rectangles on rows 0 to 9 and 10 to 19.
    Rectangle bottomRect = new Rectangle( 0, midY, w, midY );
    g2d.setPaint( bottomGradient );
    g2d.fill( bottomRect );
  }

  private void drawVertical( Graphics g, JComponent c )
  {
    int w = c.getWidth();
    int h = c.getHeight();
    int midX = w / 2;

    Graphics2D g2d = (Graphics2D)g;
    GradientPaint leftGradient = new GradientPaint( 0f, 0f, topHighlight, midX, 0f, topFade );
    Rectangle leftRect = new Rectangle( 0, 0, midX, h );
    g2d.setPaint( leftGradient );
    g2d.fill( leftRect );
    // Mirrors the horizontal overlay along x, with the highlight on the left half and the shadow
    // on the right; an odd width leaves the last column uncovered.
    GradientPaint rightGradient = new GradientPaint( midX, 0f, bottomFade, w, 0f, bottomShadow );
    Rectangle rightRect = new Rectangle( midX, 0, midX, h );
    g2d.setPaint( rightGradient );
    g2d.fill( rightRect );
  }
}
