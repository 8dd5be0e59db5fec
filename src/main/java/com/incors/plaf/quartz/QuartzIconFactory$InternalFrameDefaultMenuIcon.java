package com.incors.plaf.quartz;

import java.awt.Component;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

class QuartzIconFactory$InternalFrameDefaultMenuIcon implements Icon, UIResource, Serializable {
	public void paintIcon(Component c, Graphics g, int xOffset, int yOffset) {
                ColorUIResource background;
		ColorUIResource ctrl;
		ColorUIResource shadow;
		getcolors: {
			
			background = MetalLookAndFeel.getWindowBackground();
			ctrl = MetalLookAndFeel.getPrimaryControl();
			shadow = MetalLookAndFeel.getPrimaryControlDarkShadow();
			break getcolors;

		}  // end colors block
		g.translate(xOffset,yOffset);
		g.setColor(ctrl);
		g.fillRect(2,2,12,2);   // decoration top
		g.setColor(background);
		g.fillRect(2,6,13,9);
		g.setColor(shadow);
		g.drawRect(0,0,16,16);  // icon border
		g.drawRect(1,1,14,14);
		g.drawLine(2,5,14,5);
		g.translate(-xOffset,-yOffset);
	}
	public int getIconWidth() {
		return 16;
	}
	public int getIconHeight() {
		return 16;
	}
}
