/*
 * Split pane UI that keeps Metal behaviour but uses the Quartz divider, created with a background
 * colour whose alpha is zero.
 */
package com.incors.plaf.quartz;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.metal.MetalSplitPaneUI;

/**
 * PLAF: JSplitPane
 */

public class QuartzSplitPaneUI extends MetalSplitPaneUI
{
	
	/**
	 * Called by Swing's UI lookup; the argument is unused and every call returns a new instance.
	 */
	public static ComponentUI createUI(JComponent b)
	{
		return new QuartzSplitPaneUI();
	}

    public BasicSplitPaneDivider createDefaultDivider()
    {
        // Divider with a fully transparent background
        BasicSplitPaneDivider div = new QuartzSplitPaneDivider(this);
        div.setBackground(new Color(0,0,0,0));
        return div;
    }

}
