/*
 * Paints a 13 by 13 check box icon in Metal colors: a dark outline when enabled and a lighter one
 * when disabled, a shaded inside while pressed and armed, and a check mark when selected.
 */
package com.incors.plaf.quartz;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class QuartzCheckBoxIcon implements Icon, UIResource, Serializable
{
  public void paintIcon(Component c, Graphics g, int x, int y)
  {
    // The component must be an AbstractButton, since its model supplies every state drawn here.
    ButtonModel model = ((AbstractButton)c).getModel();
    // Translating by x, y lets all drawing use icon coordinates starting at 0; the translate back
    // at the end restores the caller's origin.
    g.translate(x,y);

    // Box outline
    if( model.isEnabled() )
    {
      g.setColor( MetalLookAndFeel.getControlDarkShadow() );
    } else {
      g.setColor( MetalLookAndFeel.getControlShadow() );
    }
    // drawRect covers width plus one pixel, so the outline spans 0 to 11 and the pressed fill from
    // 1 to 10 sits just inside it.
    g.drawRect( 0, 0, 11, 11 );

    // Pressed background
    if( model.isPressed() && model.isArmed() )
    {
      g.setColor( MetalLookAndFeel.getControlShadow() );
      g.fillRect( 1, 1, 10, 10 );
    }
    if( model.isSelected() ) {
      if( model.isEnabled() )
      {
        g.setColor( Color.black );
      } else {
        g.setColor( MetalLookAndFeel.getControlShadow() );
      }
      // Check mark
      g.fillRect( 3, 5, 2, 5 );
      // The 2 by 5 bar just drawn is the short arm; these two lines, one pixel apart, form the
      // long arm from (9,3) down to (5,8).
      g.drawLine( 9, 3, 5, 7 );
      g.drawLine( 9, 4, 5, 8 );
    }
    g.translate( -x, -y );
  }

  public int getIconWidth() { return 13; }
  public int getIconHeight() { return 13; }
}
