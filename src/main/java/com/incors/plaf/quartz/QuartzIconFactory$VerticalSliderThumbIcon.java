package com.incors.plaf.quartz;

import java.awt.Component;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.JSlider;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

class QuartzIconFactory$VerticalSliderThumbIcon implements Icon, Serializable, UIResource {
	public void paintIcon(Component c, Graphics g, int x, int y) {
                boolean flipState = QuartzIconFactory.flipState;
		
		JSlider slider = (JSlider) c;
		g.translate(x, y);

                // start of vertical slider thumb decoration block
		boolean enabled = slider.isEnabled();

		ColorUIResource shadowShape;

		setcolors1:
		{


			if (enabled || flipState) {
				if (flipState || slider.hasFocus()) {
					shadowShape = MetalLookAndFeel.getPrimaryControlDarkShadow();
                                        if (!flipState)
					break setcolors1;
				}
				shadowShape = MetalLookAndFeel.getControlDarkShadow();
                                if (flipState)
				shadowShape = MetalLookAndFeel.getControlShadow();
                        } else {
				shadowShape = MetalLookAndFeel.getControlShadow();
			}


		} // end block setcolors

		g.setColor(shadowShape);
		g.drawRect(0, 0, 15, 10);

		g.drawLine(1, 5, 14, 5);


		setcolors2:
		{


			if (slider.hasFocus()) {
                         shadowShape = MetalLookAndFeel.getPrimaryControl();
                 if (flipState)
                 shadowShape = MetalLookAndFeel.getControl();
                        } else {

				shadowShape = MetalLookAndFeel.getControl();
			}

		}  // end set colors block
		// end of vertical slider thumb decoration block
		
		g.setColor(shadowShape);
		g.fillRect(1, 1, 14, 4);
		g.fillRect(1, 6, 14, 4);
		g.translate(-x, -y);
	}
	public int getIconWidth() {
		return 16;
	}
	public int getIconHeight() {
		return 11;
	}
}
