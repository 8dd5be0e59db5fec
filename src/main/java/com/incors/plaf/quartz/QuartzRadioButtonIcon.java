/*
 * Draws the 13 by 13 radio button icon pixel by pixel: a circular outline made of short line
 * segments, a darker inner fill while the button is pressed and armed, and a small dot when it is
 * selected. Colours come from the current MetalLookAndFeel theme, and the disabled state uses the
 * lighter shadow colour where the enabled state uses the dark one. paintIcon casts the component
 * to JRadioButton to reach its model.
 */
package com.incors.plaf.quartz;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JRadioButton;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class QuartzRadioButtonIcon implements Icon, UIResource, Serializable
{
  public void paintIcon(Component c, Graphics g, int x, int y)
  {
    ButtonModel model = ((JRadioButton)c).getModel();
    // All coordinates below are relative to the icon origin; the translate is undone at the end so
    // the caller's Graphics is left unshifted.
    g.translate(x,y);

         // Circle outline
     if( model.isEnabled() )
     {
       g.setColor( MetalLookAndFeel.getControlDarkShadow() );
     } else {
    g.setColor( MetalLookAndFeel.getControlShadow() );
     }
     // The twelve segments trace a circle inside a 12 by 12 box, with rows and columns from 0 to
     // 11.
     g.drawLine( 4, 0, 7, 0 );
     g.drawLine( 8, 1, 9, 1 );
     g.drawLine( 10, 2, 10, 3 );
     g.drawLine( 11, 4, 11, 7 );
     g.drawLine( 10, 8, 10, 9 );
     g.drawLine( 9, 10, 8, 10 );
     g.drawLine( 7, 11, 4, 11 );
     g.drawLine( 3, 10, 2, 10 );
     g.drawLine( 1, 9, 1, 8 );
     g.drawLine( 0, 7, 0, 4 );
     g.drawLine( 1, 3, 1, 2 );
     g.drawLine( 2, 1, 3, 1 );

           // Pressed background
     if( model.isPressed() && model.isArmed() )
     {
    g.setColor( MetalLookAndFeel.getControlShadow() );
    g.fillRect( 2, 2, 8, 8 );
    g.drawLine( 4, 1, 7, 1 );
    g.drawLine( 4, 10, 7, 10 );
    g.drawLine( 1, 4, 1, 7 );
    g.drawLine( 10, 4, 10, 7 );
    }
    if( model.isSelected() ) {
       if( model.isEnabled() )
       {
    // The enabled dot is a 4 by 4 square at 4 to 7 with one short line on each side, rounding it
    // into a small disc; the corner pixels drawn next soften its edge.
    g.setColor( Color.black );
    g.fillRect( 4, 4, 4, 4 );
    g.drawLine( 5, 3, 6, 3 );
    g.drawLine( 8, 5, 8, 6 );
    g.drawLine( 5, 8, 6, 8 );
    g.drawLine( 3, 5, 3, 6 );

    // Outline selected radio buttons
    g.setColor( MetalLookAndFeel.getControlDarkShadow() );
    g.drawLine( 3, 4, 3, 4 );
    g.drawLine( 4, 3, 4, 3 );
    g.drawLine( 3, 7, 3, 7 );
    g.drawLine( 4, 8, 4, 8 );
    g.drawLine( 7, 3, 7, 3 );
    g.drawLine( 8, 4, 8, 4 );
    g.drawLine( 7, 8, 7, 8 );
    g.drawLine( 8, 7, 8, 7 );
       } else {
    // A disabled selection draws a grey square ringed by a square outline instead of the rounded
    // black dot.
    g.setColor( MetalLookAndFeel.getControlShadow() );
    g.fillRect( 4, 4, 4, 4 );
    g.drawLine( 4, 3, 7, 3 );
    g.drawLine( 8, 4, 8, 7 );
    g.drawLine( 7, 8, 4, 8 );
    g.drawLine( 3, 7, 3, 4 );
       }
    }
    g.translate( -x, -y );
  }

  public int getIconWidth() { return 13; }
  public int getIconHeight() { return 13; }
}
