/*
 * Paints menus through the standard update but can switch a menu to non-opaque for one paint.
 * Menus with no parent or outside a menu bar go straight to the standard path when
 * QuartzIconFactory.flipState is false.
 */
package com.incors.plaf.quartz;

import java.awt.Container;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuUI;

public class QuartzMenuUI extends BasicMenuUI
{
    public static ComponentUI createUI(JComponent c)
    {
        return new QuartzMenuUI();
    }

    public void update(Graphics g, JComponent c)
    {
        // an unselected menu inside a menu bar is painted non-opaque, leaving the menu bar's background visible
        boolean flipState=QuartzIconFactory.flipState;
        // parent is null while the menu has not been added to any container.
        Container parent=menuItem.getParent();
        if (!flipState&&parent==null)
        {
            super.update(g, c);
            return;
        }
        boolean transparent;
        if (!flipState)
        {
            if (!(parent instanceof JMenuBar))
            {
                super.update(g, c);
                return;
            }
            transparent=!menuItem.isSelected();
        }
        else
        {
            transparent=!(parent instanceof JMenuBar);
        }
        if (transparent)
        {
        // Opacity is changed only around this one super.update call and then restored. The menu's
        // own setting therefore holds for layout and later paints.
        boolean origOpaque=menuItem.isOpaque();
        menuItem.setOpaque(false);
        super.update(g, c);
        menuItem.setOpaque(origOpaque);
        if (!flipState)
        {
            return;
        }
        }
        super.update(g, c);
    }
}
