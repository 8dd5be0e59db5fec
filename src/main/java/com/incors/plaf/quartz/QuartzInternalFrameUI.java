/*
 * Uses the Quartz title pane as an internal frame's north pane and keeps a reference to it, so
 * palette changes reach that pane.
 */
package com.incors.plaf.quartz;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalInternalFrameUI;

public class QuartzInternalFrameUI extends MetalInternalFrameUI
{
    private QuartzInternalFrameTitlePane titlePane;

    public QuartzInternalFrameUI(JInternalFrame b)
    {
        super(b);
    }
    
    public static ComponentUI createUI(JComponent c)
    {
        return new QuartzInternalFrameUI((JInternalFrame)c);
    }

    protected JComponent createNorthPane(JInternalFrame w) 
    { 
        super.createNorthPane(w);
        // Only this pane is returned, so the pane built by the parent call is not installed.
        titlePane = new QuartzInternalFrameTitlePane(w);        
        return titlePane; 
    }

    public void setPalette(boolean b)
    {
        // titlePane is assigned only in createNorthPane, so it must run before this.
        titlePane.setPalette(b);        
        super.setPalette(b);
    }
}
