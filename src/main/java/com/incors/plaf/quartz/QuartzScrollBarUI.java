/*
 * Scrollbar UI that keeps Metal's layout and behaviour but swaps in QuartzScrollButton arrows and
 * repaints the thumb and the track. The thumb is a flat primary-coloured box with a few grip lines
 * centred along its length, and the track is a control-coloured fill edged along its two long
 * sides. Both painters translate the Graphics to their rectangle and translate back before
 * returning.
 */
package com.incors.plaf.quartz;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalScrollBarUI;

/**
 * A Quartz scrollbar.
 */
public class QuartzScrollBarUI extends MetalScrollBarUI
{
  public static ComponentUI createUI( JComponent b )
  {
    return new QuartzScrollBarUI();
  }

  /**
   * Assigns the inherited decreaseButton field as well as returning the button, as
   * MetalScrollBarUI does, so code that reads that field sees the Quartz button; scrollBarWidth
   * and isFreeStanding are inherited state.
   */
  protected JButton createDecreaseButton( int orientation )
  {
    decreaseButton = new QuartzScrollButton( orientation, scrollBarWidth, isFreeStanding );
    return decreaseButton;
  }

  protected JButton createIncreaseButton( int orientation )
  {
    increaseButton = new QuartzScrollButton( orientation, scrollBarWidth, isFreeStanding );
    return increaseButton;
  }

  protected void paintThumb( final Graphics g, final JComponent c, final Rectangle thumbBounds )
  {
    boolean enabled = c.isEnabled();

    // A disabled scrollbar gets no thumb at all, only the track.
    if( !enabled )
    {
      return;
    }

    g.translate( thumbBounds.x, thumbBounds.y );

    if( scrollbar.getOrientation() == JScrollBar.VERTICAL )
    {
      g.setColor( MetalLookAndFeel.getPrimaryControl() );
      g.fillRect( 1, 0, thumbBounds.width - 2, thumbBounds.height - 1 );
      g.setColor( MetalLookAndFeel.getPrimaryControlShadow() );
      g.drawRect( 1, 0, thumbBounds.width - 2, thumbBounds.height - 1 );

      // Grip count is (length - 8) / 3 capped at 5, and mid becomes the span of those lines spaced
      // 3 apart. With a height of 30: 22 / 3 = 7, capped to 5, mid = 13, start = (30 - 13) / 2 =
      // 8, giving lines at 8, 11, 14, 17 and 20. A thumb shorter than 11 gives a count of 0 or
      // less, so mid is negative and no line is drawn.
      int mid = ((thumbBounds.height - 8) / 3 > 5) ? 5 : (thumbBounds.height - 8) / 3;
      mid = mid * 3 - 2;
      int start = (thumbBounds.height - mid) / 2;
      g.setColor( MetalLookAndFeel.getPrimaryControlShadow() );
      for( int i = 0 ; i < mid ; i += 3 )
      {
        g.drawLine( 4, start + i, thumbBounds.width - 4, start + i );
      }
    } else {
      g.setColor( MetalLookAndFeel.getPrimaryControl() );
      g.fillRect( 0, 1, thumbBounds.width - 1, thumbBounds.height - 2 );
      g.setColor( MetalLookAndFeel.getPrimaryControlShadow() );
      g.drawRect( 0, 1, thumbBounds.width - 1, thumbBounds.height - 2 );

      // Uses the same grip computation as the vertical case, measured along the width, with the
      // lines running vertically.
      int mid = ((thumbBounds.width - 8) / 3 > 5) ? 5 : (thumbBounds.width - 8) / 3;
      mid = mid * 3 - 2;
      int start = (thumbBounds.width - mid) / 2;
      g.setColor( MetalLookAndFeel.getPrimaryControlShadow() );
      for( int i = 0 ; i < mid ; i += 3 )
      {
        g.drawLine( start + i, 4, start + i, thumbBounds.height - 4 );
      }
    }
    g.translate( -thumbBounds.x, -thumbBounds.y );
  }

  protected void paintTrack( Graphics g, JComponent c, Rectangle bounds )
  {
    // The whole bounds are filled first and then the two long edges are drawn; the vertical branch
    // returns early, so it must undo the translate itself.
    g.translate( bounds.x, bounds.y );

    // fill the track background
    g.setColor( MetalLookAndFeel.getControl() );
    g.fillRect( 0, 0, bounds.width, bounds.height );

    if( scrollbar.getOrientation() == JScrollBar.VERTICAL )
    {
      if( c.isEnabled() ) g.setColor( MetalLookAndFeel.getControlDarkShadow() ); else g.setColor( MetalLookAndFeel.getControlShadow() );
      g.drawLine( 0, 0, 0, bounds.height - 1 );
      // The second edge is at x = bounds.width, the column just beyond the filled area.
      g.drawLine( bounds.width, 0, bounds.width, bounds.height - 1 );

      g.translate( -bounds.x, -bounds.y );
      return;
    }
    if( c.isEnabled() ) g.setColor( MetalLookAndFeel.getControlDarkShadow() ); else g.setColor( MetalLookAndFeel.getControlShadow() );
    g.drawLine( 0, bounds.height, bounds.width, bounds.height );
    g.drawLine( 0, 0, bounds.width, 0 );

    g.translate( -bounds.x, -bounds.y );
  }
}
