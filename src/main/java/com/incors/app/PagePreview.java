/*
 * Paints a scaled preview of a sheet of paper for the current PageFormat and paints nothing else
 * while the format is null. On each paint it computes one uniform scale that fits the page inside
 * a 10-pixel margin, centres the page, then draws a translucent drop shadow, white paper, light
 * gray lines at the imageable edges and a black outline. The Printable field is declared but never
 * used in painting, and setPageFormat does not itself repaint the component.
 */
package com.incors.app;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JPanel;

/**
 * Page preview component.
 * Paints the paper with a shadow and marks the imageable area
 * of the current PageFormat; paints nothing while no PageFormat is set.
 */
public class PagePreview extends JPanel
{
  private static int margin = 10;
  private PageFormat pageFormat;
  private Printable printable;

  /**
   * Recomputed on every paint from the current component size, so they hold pixel positions from
   * the last paint only.
   */
  private double left, right, top, bottom;
  private double imageLeft, imageTop, imageRight, imageBottom;

  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2d = (Graphics2D)g;

    // The background is still cleared by the superclass call before this return.
    if (pageFormat == null) return;

    double dwidth = ((double)this.getWidth() - 2 * margin) /
                    pageFormat.getWidth();
    double dheight = ((double)this.getHeight() - 2 * margin) /
                     pageFormat.getHeight();
    // Uses the smaller ratio so the whole page fits. Example: a 300x400 panel and a 612x792 point
    // page give 280/612 ≈ 0.4575 and 380/792 ≈ 0.4798, so the scale is 0.4575, the page draws 280
    // by about 362 pixels, left is 10 and top about 18.8.
    double dscale = dwidth > dheight ? dheight : dwidth;
    // Compute location of page
    left = (this.getWidth() - pageFormat.getWidth() * dscale) / 2;
    // Compute area that actual text can be drawn on page
    imageLeft = left + dscale * pageFormat.getImageableX();
    imageRight = imageLeft + dscale * pageFormat.getImageableWidth();
    // right and bottom mirror left and top, so the page stays centred on both axes.
    right = this.getWidth() - left;
    top = (this.getHeight() -
           pageFormat.getHeight() * dscale) / 2;
    imageTop = top + dscale * pageFormat.getImageableY();
    imageBottom = imageTop + dscale * pageFormat.getImageableHeight();
    bottom = this.getHeight() - top;

    // Draw shadow
    Color shadow = new Color(0, 0, 0, 96);
    // Drawn before the paper and offset 5 pixels, so only a strip at the right and bottom of the
    // paper stays visible.
    g2d.setColor(shadow);
    Rectangle2D.Double shadowRect = new Rectangle2D.Double(left+5, top+5, right-left,
                                                    bottom-top);
    g2d.fill(shadowRect);

    // Draw paper background
    g2d.setColor(Color.white);
    Rectangle2D.Double pageRect = new Rectangle2D.Double(left, top, right-left,
                                                  bottom-top);
    g2d.fill(pageRect);

    // Draw area where text is printed
    Line2D.Double drawLine = new Line2D.Double(0.0, 0.0, 0.0, 0.0);
    g2d.setColor(Color.lightGray);
    // The imageable lines run across the full paper, marking the printable rectangle where they
    // cross.
    drawLine.setLine(imageLeft, top, imageLeft, bottom);
    g2d.draw(drawLine);
    drawLine.setLine(imageRight, top, imageRight, bottom);
    g2d.draw(drawLine);
    drawLine.setLine(left, imageTop, right, imageTop);
    g2d.draw(drawLine);
    drawLine.setLine(left, imageBottom, right, imageBottom);
    g2d.draw(drawLine);

    // Draw paper outline
    g2d.setColor(Color.black);
    drawLine.setLine(left, top, left, bottom);
    g2d.draw(drawLine);
    drawLine.setLine(right, top, right, bottom);
    g2d.draw(drawLine);
    drawLine.setLine(left, top, right, top);
    g2d.draw(drawLine);
    drawLine.setLine(left, bottom, right, bottom);
    g2d.draw(drawLine);
  }

  public void setPageFormat(PageFormat pageFormat) {
    this.pageFormat = pageFormat;
  }

  public PageFormat getPageFormat() {
    return this.pageFormat;
  }

  /**
   * The margin-inset component area, not the scaled paper rectangle computed in paintComponent.
   */
  protected Rectangle getPageArea() {
    return new Rectangle(margin, margin,
                         this.getWidth() - margin * 2,
                         this.getHeight() - margin * 2);
  }
  
}
