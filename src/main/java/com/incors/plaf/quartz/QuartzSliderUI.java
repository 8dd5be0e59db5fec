/*
 * Slider UI that keeps Metal's slider layout but draws the track as a plain outlined box and, for
 * filled sliders, shades the stretch between the minimum end and the thumb centre. paintTrack
 * works in coordinates relative to trackRect and places the track using getThumbOverhang and
 * getTrackWidth. The overrides of getThumbSize and getThumbOverhang also change how the inherited
 * Metal code sizes and places the thumb.
 */
package com.incors.plaf.quartz;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalSliderUI;

public class QuartzSliderUI extends MetalSliderUI
{
  public static ComponentUI createUI( final JComponent b )
  {
    return new QuartzSliderUI();
  }

  public void paintTrack( final Graphics g )
  {
    final boolean leftToRight = slider.getComponentOrientation().isLeftToRight();

    g.translate( trackRect.x, trackRect.y );

    int x1 = 0;
    int y1 = 0;
    int x2 = 0;
    int y2 = 0;

    if( slider.getOrientation() == JSlider.HORIZONTAL )
    {
      // The track sits against the bottom of trackRect, raised by the overhang. With a trackRect
      // height of 20 and a track width of 7: y2 = 20 - 1 - 4 = 15 and y1 = 15 - 6 = 9.
      y2 = trackRect.height - 1 - getThumbOverhang();
      y1 = y2 - (getTrackWidth() - 1);
      x2 = trackRect.width - 1;
    } else {
      // For left-to-right orientation a vertical track sits at the right edge less the overhang;
      // otherwise it sits at the left edge plus the overhang.
      if( leftToRight )
      {
  x1 = trackRect.width - getThumbOverhang() - getTrackWidth();
  x2 = trackRect.width - getThumbOverhang() - 1;
      } else {
  x1 = getThumbOverhang();
  x2 = (getThumbOverhang() + getTrackWidth()) - 1;
      }
      y2 = trackRect.height - 1;
    }

    if( slider.isEnabled() ) g.setColor( MetalLookAndFeel.getControlDarkShadow() ); else g.setColor( MetalLookAndFeel.getControlShadow() );
    // drawRect adds one pixel to the width and the height, so subtracting 1 keeps the outline
    // within x1 to x2 - 1 and y1 to y2 - 1.
    g.drawRect( x1, y1, x2 - x1 - 1, y2 - y1 - 1  );
    if( filledSlider )
    {
      int middleOfThumb = 0;
      int fillTop = 0;
      int fillLeft = 0;
      int fillBottom = 0;
      int fillRight = 0;

      if( slider.getOrientation() == JSlider.HORIZONTAL )
      {
        // The thumb centre is converted to track-relative coordinates because the Graphics is
        // translated to trackRect.
        middleOfThumb = thumbRect.x + (thumbRect.width / 2) - trackRect.x;
        fillTop = y1 + 1;
        fillBottom = y2 - 1;

        // The fill covers the stretch between the thumb centre and the minimum end, which is the
        // left for horizontal sliders and the bottom for vertical ones; drawInverted switches the
        // fill to the other end.
        if( !drawInverted() )
        {
    fillLeft = x1 + 1;
    fillRight = middleOfThumb;
        } else {
          fillLeft = middleOfThumb;
          fillRight = x2 - 2;
        }
      } else {
        middleOfThumb = thumbRect.y + (thumbRect.height / 2) - trackRect.y;
        fillLeft = x1 + 1;
        fillRight = x2 - 1;

        if( !drawInverted() )
        {
    fillTop = middleOfThumb;
    fillBottom = y2 - 1;
        } else {
          fillTop = y1;
          fillBottom = middleOfThumb;
        }
      }

      g.setColor( MetalLookAndFeel.getControlShadow() );
      g.fillRect( fillLeft, fillTop, fillRight - fillLeft, fillBottom - fillTop );
    }
    g.translate( -trackRect.x, -trackRect.y );
  }

  /**
   * The thumb is 11 pixels along the track and 16 across it in both orientations.
   */
  protected Dimension getThumbSize()
  {
    Dimension size = new Dimension();
    if( slider.getOrientation() == JSlider.VERTICAL )
    {
      size.width = 16;
      size.height = 11;
    } else {
      size.width = 11;
      size.height = 16;
    }
    return size;
  }

  /**
   * A fixed overhang of 4 pixels, used by paintTrack to offset the track from the edge of
   * trackRect.
   */
  protected int getThumbOverhang()
  {
    return 4;
  }
}
