package com.incors.plaf.quartz;

import java.awt.Component;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.JSlider;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

class QuartzIconFactory$HorizontalSliderThumbIcon implements Icon, Serializable, UIResource {
	public void paintIcon(Component c, Graphics g, int x, int y) {
		boolean flipState = QuartzIconFactory.flipState;
		JSlider slider = (JSlider) c;
		g.translate(x, y);
		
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
		g.drawRect(0, 0, 10, 15);
		g.drawLine(5, 1, 5, 14);

		setcolors2:
		{


			if (slider.hasFocus()) {
				shadowShape = MetalLookAndFeel.getPrimaryControl();
                    if (flipState)
                            shadowShape = MetalLookAndFeel.getControl();
			}
                        else
                            shadowShape = MetalLookAndFeel.getControl();

		} // set colors block

		g.setColor(shadowShape);
		g.fillRect(1, 1, 4, 14);
		g.fillRect(6, 1, 4, 14);
		g.translate(-x, -y);
	}

	public int getIconWidth() {
		return 11;
	}

	public int getIconHeight() {
		return 16;
	}
}
