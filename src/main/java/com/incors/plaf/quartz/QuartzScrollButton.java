/*
 * Arrow button for QuartzScrollBarUI that replaces Metal's painting with a flat background, a
 * one-pixel border and a solid triangular arrow built from stacked lines. paint works out all
 * sizes from the button's current width and height and the direction given at construction. The
 * background turns to the shadow colour while pressed, and the border and arrow dim when the
 * parent scrollbar is disabled.
 */
package com.incors.plaf.quartz;

import java.awt.Graphics;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalScrollButton;

/**
 * A scrollbar button.
 */
public class QuartzScrollButton extends MetalScrollButton
{
  /**
   * Local copy of the free-standing flag, kept in step with the superclass by the constructor and
   * by setFreeStanding.
   */
  boolean isFreeStanding = false;

  public QuartzScrollButton( int direction, int width, boolean freeStanding )
  {
    super( direction, width, freeStanding );
    isFreeStanding = freeStanding;
  }

  public void paint( Graphics g )
  {
    // Enabled state is read from the parent, so the button must be inside a container before it is
    // painted.
    boolean isEnabled = getParent().isEnabled();
    ColorUIResource arrowColor = isEnabled ? MetalLookAndFeel.getControlDarkShadow() : MetalLookAndFeel.getControlShadow();
    boolean isPressed = getModel().isPressed();

    // Paint background
    int w = getWidth();
    int h = getHeight();
    // The arrow has size rows, about a quarter of the height, and is centred vertically. For h =
    // 15: size = 4 and start = 6, so a north arrow occupies rows 6 to 9 and widens by one pixel on
    // each side per row.
    int size = (h+1)/4;
    int start = (h+1 - size) / 2;
    int mid = (h+1) / 2;

    if( isPressed )
    {
      g.setColor( MetalLookAndFeel.getControlShadow() );
    } else {
      g.setColor( getBackground() );
    }

    switch( getDirection() )
    {
      case NORTH:
      // Buttons for north and south fill one row short of the height, and buttons for east and
      // west fill one column short of the width.
      case SOUTH:  g.fillRect( 0, 0, w, h - 1 ); break;
      case EAST:
      case WEST: g.fillRect( 0, 0, w - 1, h ); break;
      default: g.fillRect( 0, 0, w, h );
    }

    // Paint the button border
    if( isEnabled )
    {
      g.setColor( MetalLookAndFeel.getControlDarkShadow() );
    } else {
      g.setColor( MetalLookAndFeel.getControlShadow() );
    }
    switch( getDirection() )
    {
      case NORTH:
      case SOUTH: g.drawRect( 0, 0, w, h - 1 ); break;
      case EAST:
      case WEST:  g.drawRect( 0, 0, w - 1, h ); break;
      default:  g.drawRect( 0, 0, w, h );
    }

    // Paint the arrow
    switch( getDirection() )
    {
      case NORTH:
  g.setColor( arrowColor );
  mid = w / 2;
  for( int i = 0; i < size; i++ )
  {
    g.drawLine( mid - i, start + i, mid + i + 1, start + i );
  }
  break;

      case SOUTH:
  g.setColor( arrowColor );
  // South flips the north arrow: start moves to the last row and each pass steps upward, so the
  // widest line is at the top and the point faces down.
  start = start + size - 1;
  mid = w / 2;
  for( int i = 0 ; i < size ; i++ )
  {
    g.drawLine( mid - i, start - i, mid + i + 1, start - i );
  }
  break;

      case EAST:
  g.setColor( arrowColor );
  // East and west reuse the size taken from the height but centre it along the width; east starts
  // at the rightmost column and steps left, so the point faces right.
  start = (w+1 - size) / 2 + size - 1;
  mid = h / 2;
  for( int i = 0 ; i < size ; i++ )
  {
    g.drawLine( start - i, mid - i, start - i, mid + i + 1 );
  }
  break;

      case WEST:
  g.setColor( arrowColor );
  start = (w+1 - size) / 2;
  mid = h / 2;
  for( int i = 0 ; i < size ; i++ )
  {
    g.drawLine( start + i, mid - i, start + i, mid + i + 1 );
  }
    }
  }

  /**
   * Updates both the local flag and the superclass so the two stay in agreement.
   */
  public void setFreeStanding( boolean b )
  {
    isFreeStanding = b;
    super.setFreeStanding( b );
  }
}
