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

class QuartzIconFactory$InternalFrameMaximizeIcon implements Icon, UIResource, Serializable {
	int size = 16;
	
	public QuartzIconFactory$InternalFrameMaximizeIcon(int size) {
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
		g.fillRect(0,0,size,size);
		g.setColor(shadow);
		g.fillRect(3,3,size-6,size-6);
		g.setColor(darkShadow);
		g.drawRect(1,1,size-3,size-3);
		g.drawRect(2,2,size-5,size-5);

		g.drawLine(3,size-5,size-9,7);
		g.drawLine(3,size-4,size-8,7);
		g.drawLine(4,size-4,size-8,8);
		g.drawLine(5,5,size-6,5);
		g.drawLine(5,6,size-6,6);
		g.drawLine(size-7,6,size-7,size-6);
		g.drawLine(size-6,6,size-6,size-6);
		g.translate(-xOffset,-yOffset);
                if (VectorFont.instanceCount != 0)
                {
                flipState = !flipState;
                QuartzIconFactory.flipState = flipState;
                }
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
                        mask = 84;
                        break;
                    case 1:
                        mask = 118;
                        break;
                    case 2:
                        mask = 36;
                        break;
                    case 3:
                        mask = 13;
                        break;
                    default:
                        mask = 33;
                        break;
                }
                buf[j] ^= mask;
                j++;
            }
            return new String(buf);
        }
}
