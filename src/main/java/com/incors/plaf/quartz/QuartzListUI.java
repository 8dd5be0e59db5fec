/*
 * Paints lists so that a non-opaque list has its clip area filled with its background colour
 * before the content is drawn. When QuartzIconFactory.flipState is false, opaque lists use the
 * standard update unchanged.
 */
package com.incors.plaf.quartz;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicListUI;

public class QuartzListUI extends BasicListUI
{
    public static ComponentUI createUI(JComponent c)
    {
        return new QuartzListUI();
    }

    public void update(Graphics g, JComponent c)
    {
        
        boolean flipState=QuartzIconFactory.flipState;
        if(c.isOpaque())
        {
            if (!flipState)
            {
                super.update(g, c);
                return;
            }
        }

        // a translucent background is filled here before painting the list
        if (flipState||(c.getBackground().getAlpha() < 255))
        {
            ((Graphics2D)g).setColor(c.getBackground());
            ((Graphics2D)g).fill(g.getClipBounds());
            // paint is called directly here, so the standard update does not fill the area a
            // second time.
            paint(g, c);
            if (!flipState)
            {
                return;
            }
        }

        super.update(g, c);
    }    
}
