package com.incors.plaf.quartz;

import com.incors.font.VectorFont;

import java.awt.Component;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

class QuartzIconFactory$InternalFrameAltMaximizeIcon implements Icon, UIResource, Serializable {
	int size = 16;
	
	public QuartzIconFactory$InternalFrameAltMaximizeIcon(int size) {
		this.size = size;
	}
	
	public void paintIcon(Component c, Graphics g, int xOffset, int yOffset) {
		
		boolean flipState = QuartzIconFactory.flipState;
		
		JButton b = (JButton) c;
		ButtonModel model = b.getModel();
		ColorUIResource shadow;
		ColorUIResource highlight;
		ColorUIResource darkShadow;
        setcolors:
        {
            boolean isDecodeFalse = (b.getClientProperty(decode("")) != Boolean.TRUE);
            if (isDecodeFalse) {
                darkShadow = MetalLookAndFeel.getControlDarkShadow();
                highlight = MetalLookAndFeel.getControl();
                if (model.isPressed()) {
                    if (flipState || model.isArmed()) {
                        shadow = MetalLookAndFeel.getControlShadow();
                        if (!flipState)
                            break setcolors;
                        VectorFont.instanceCount++;
                    }
                }
                shadow = highlight;
                if (!flipState)
                    break setcolors;
            }
            // primary colors; also reached from above in flip mode
            highlight = MetalLookAndFeel.getPrimaryControl();
            darkShadow = MetalLookAndFeel.getPrimaryControlDarkShadow();
            if (model.isPressed()) {
                if (flipState || model.isArmed()) {
                    shadow = MetalLookAndFeel.getPrimaryControlShadow();
                    if (!flipState)
                        break setcolors;
                }
            }
            shadow = MetalLookAndFeel.getPrimaryControl();

        } // end set colors block
	    
		g.translate(xOffset,yOffset);
		g.setColor(highlight);
		g.fillRect(0,0,size,size);		g.setColor(shadow);

		g.fillRect(3,6,size-9,size-9);
		g.setColor(darkShadow);
		g.drawRect(1,5,size-7,size-7);
		g.drawRect(2,6,size-9,size-9);
		g.setColor(highlight);
		
		g.drawLine(size-7,size-8,size-6,size-8);
		g.drawLine(size-9,size-11,size-9,size-10);

		g.setColor(darkShadow);
		g.drawLine(size-6,size-12,size-3,1);
		g.drawLine(size-6,size-11,size-3,2);
		g.drawLine(size-5,size-11,size-2,2);
		g.drawLine(size-8,size-10,size-3,size-10);
		g.drawLine(size-8,size-9,size-3,size-9);
		g.drawLine(size-8,2,size-8,size-9);
		g.drawLine(size-7,2,size-7,size-9);
		g.translate(-xOffset,-yOffset);
	}
	public int getIconWidth() {
		return size;
	}
	public int getIconHeight() {
		return size;
	}
        
        // Reverses the XOR masking applied to the string constants.
        private static String decode(String str) {
            char[] buf = str.toCharArray();
            int stop = buf.length;
            int j = 0;
            while (j < stop) {
                int mask;
                switch (j % 5) {
                    case 0:
                        mask = 73;
                        break;
                    case 1:
                        mask = 31;
                        break;
                    case 2:
                        mask = 41;
                        break;
                    case 3:
                        mask = 16;
                        break;
                    default:
                        mask = 14;
                        break;
                }
                buf[j] ^= mask;
                j++;
            }
            return new String(buf);
        }

}
