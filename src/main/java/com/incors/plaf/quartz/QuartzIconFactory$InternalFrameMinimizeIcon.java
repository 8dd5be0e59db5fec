package com.incors.plaf.quartz;

import java.awt.Component;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

class QuartzIconFactory$InternalFrameMinimizeIcon implements Icon, UIResource, Serializable {
	int size = 16;
	
	public QuartzIconFactory$InternalFrameMinimizeIcon(int size) {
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
		g.fillRect(3,size-5,2,2);
		g.setColor(darkShadow);
		g.drawRect(1,size-7,5,5);
		g.drawRect(2,size-6,3,3);
		
		g.drawLine(9,size-11,size-3,1);
		g.drawLine(9,size-10,size-3,2);
		g.drawLine(10,size-10,size-2,2);
		g.drawLine(7,size-9,size-4,size-9);
		g.drawLine(7,size-8,size-4,size-8);
		g.drawLine(7,3,7,size-10);
		g.drawLine(8,3,8,size-10);
		g.translate(-xOffset,-yOffset);
	}
	public int getIconWidth() {
		return size;
	}
	public int getIconHeight() {
		return size;
	}
        
        // Reverses the XOR masking applied to the string constants.
        private static  String decode(String str) {
            char[] buf = str.toCharArray();
            int stop = buf.length;
            int j = 0;
            while (j < stop) {
                int mask;
                switch (j % 5) {
                    case 0:
                        mask = 127;
                        break;
                    case 1:
                        mask = 43;
                        break;
                    case 2:
                        mask = 109;
                        break;
                    case 3:
                        mask = 69;
                        break;
                    default:
                        mask = 114;
                        break;
                }
                buf[j] ^= mask;
                j++;
            }
            return new String(buf);
        }
}
