/*
 * Builds and paints small Swing icons for internal-frame title buttons and slider thumbs, each
 * drawn with plain Graphics calls in colors taken from MetalLookAndFeel's current theme. Static
 * factory methods return a new icon per call, and the sized icons report their one edge length as
 * both width and height. The close, maximize, minimize and alternate maximize icons read the
 * static flipState once per paint and choose colors from it, the button model and a client
 * property; the slider thumbs read it too. The maximize icon toggles flipState after each paint
 * while VectorFont.instanceCount is non-zero, and the alternate maximize icon increments that
 * counter, so the order in which icons paint changes the colors of later paints.
 */
package com.incors.plaf.quartz;

import com.incors.font.VectorFont;

import java.awt.Component;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JSlider;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * QuartzIconFactory implements a factory for various
 * icons of the Quartz look and feel.
 */
public class QuartzIconFactory {

    // Alternate painting mode read by the icons; toggled by the maximize icon.
    public static boolean flipState;

    // *****************************
    // INTERNAL FRAME
    // *****************************

    public static Icon getInternalFrameDefaultMenuIcon() {
        // Each call builds a new icon; the menu icon classes have no fields, so instances differ
        // only by identity.
        return new InternalFrameDefaultMenuIcon();
    }

    public static Icon getInternalFrameInactiveMenuIcon() {
        return new InternalFrameInactiveMenuIcon();
    }

    /**
     * The size becomes both width and height of the returned icon, and all drawing offsets inside
     * are computed from it.
     */
    public static Icon getInternalFrameCloseIcon(int size) {
        return new InternalFrameCloseIcon(size);
    }

    public static Icon getInternalFrameMaximizeIcon(int size) {
        return new InternalFrameMaximizeIcon(size);
    }

    public static Icon getInternalFrameMinimizeIcon(int size) {
        return new InternalFrameMinimizeIcon(size);
    }

    public static Icon getInternalFrameAltMaximizeIcon(int size) {
        return new InternalFrameAltMaximizeIcon(size);
    }

    // *****************************
    // SLIDER
    // *****************************

    public static Icon getHorizontalSliderThumbIcon() {
        // The horizontal thumb is 11 pixels wide and 16 high; the vertical one swaps these.
        return new HorizontalSliderThumbIcon();
    }

    public static Icon getVerticalSliderThumbIcon() {
        return new VerticalSliderThumbIcon();
    }

	/**
	 * Paints a 16-pixel window-menu glyph: a primary-control bar near the top, a window-background
	 * body below, and dark-shadow outlines, all in icon-local coordinates.
	 */
	static class InternalFrameDefaultMenuIcon implements Icon, UIResource, Serializable {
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
			// Translating first lets the shapes use icon-local coordinates; the matching translate
			// at the end restores the caller's origin, so later painting by the caller is not
			// shifted.
			g.translate(xOffset,yOffset);
			g.setColor(ctrl);
			// Two-pixel bar on rows 2 and 3, columns 2 to 13.
			g.fillRect(2,2,12,2);   // decoration top
			g.setColor(background);
			// Body fill covers columns 2 to 14 and rows 6 to 14, below the separator line drawn on
			// row 5.
			g.fillRect(2,6,13,9);
			g.setColor(shadow);
			// drawRect covers width plus one pixels, so the outer outline spans 0 to 16 and the
			// inner one 1 to 15 in both directions.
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

	/**
	 * Paints the same layout with the same three theme colors as InternalFrameDefaultMenuIcon.
	 */
	static class InternalFrameInactiveMenuIcon implements Icon, UIResource, Serializable {
		public void paintIcon(Component c, Graphics g, int xOffset, int yOffset) {
			ColorUIResource background;
			ColorUIResource primCtrl;
			ColorUIResource shadow;
			getcolors: {
			
				background = MetalLookAndFeel.getWindowBackground();
				primCtrl = MetalLookAndFeel.getPrimaryControl();
				shadow = MetalLookAndFeel.getPrimaryControlDarkShadow();
				break getcolors;

			}  // end colors block
		
			g.translate(xOffset,yOffset);
			g.setColor(primCtrl);
			g.fillRect(2,2,12,2);
			g.setColor(background);
			g.fillRect(2,6,13,9);
			g.setColor(shadow);
			g.drawRect(0,0,16,16);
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

	/**
	 * Close glyph of size by size pixels: a highlight square, a shadow inner fill, a double
	 * dark-shadow frame and a three-pixel-thick X.
	 */
	static class InternalFrameCloseIcon implements Icon, UIResource, Serializable {
		/**
		 * Edge length in pixels, used for width, height and every drawing offset; the constructor
		 * always overwrites the 16 default.
		 */
		int size = 16;
	
		public InternalFrameCloseIcon(int size) {
			this.size = size;
		}
	
		public void paintIcon(Component c, Graphics g, int xOffset, int yOffset) {
		
			// Copied once so that a change to the shared field cannot alter colors partway through
			// this paint.
			boolean flipState = QuartzIconFactory.flipState;
		
			// The component must be a JButton, or the cast throws ClassCastException.
			JButton b = (JButton) c;
			ButtonModel model = b.getModel();
			ColorUIResource shadow;
			ColorUIResource highlight;
			ColorUIResource darkShadow;
	        setcolors:
	        {
	            // Only the Boolean.TRUE instance stored under the key built by decode counts as
	            // active, since the comparison is by reference; a missing property or any other
	            // value selects the control colors.
	            boolean inactive = (b.getClientProperty(decode("")) != Boolean.TRUE);
	            // Outside flip mode, an inactive button that is pressed while armed gets the
	            // control shadow fill; otherwise its shadow equals the highlight, so the inner
	            // fill blends into the background.
	            if (inactive) {
	                darkShadow = MetalLookAndFeel.getControlDarkShadow();
	                highlight = MetalLookAndFeel.getControl();
	                if (model.isPressed()) {
	                    // In flip mode none of the breaks fire, so control runs through every
	                    // assignment and always ends with highlight and shadow both primary
	                    // control and darkShadow primary dark shadow, whatever the model or
	                    // property.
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
	            // For an active button outside flip mode, pressed and armed gives the primary
	            // shadow fill; pressed but not armed, or not pressed, keeps the plain primary
	            // fill.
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
			// For size 16 the highlight fills 0 to 15, the shadow fills 3 to 12, and the two
			// frames outline 1 to 14 and 2 to 13.
			g.fillRect(0,0,size,size);
			g.setColor(shadow);
			g.fillRect(3,3,size-6,size-6);
			g.setColor(darkShadow);
			g.drawRect(1,1,size-3,size-3);
			g.drawRect(2,2,size-5,size-5);
		
			// Each diagonal of the X is three one-pixel lines; for size 16 the first runs from
			// (5,4) to (11,10) and the crossing one from (4,10) to (10,4).
			g.drawLine(5,4,size-5,size-6);
			g.drawLine(5,5,size-6,size-6);  // set of x mark compo.
			g.drawLine(4,5,size-6,size-5);
			g.drawLine(4,size-6,size-6,4);
			g.drawLine(5,size-6,size-6,5);
			g.drawLine(5,size-5,size-5,5);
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
	            // XORs each char with one of five masks cycled by index: position 7 uses 7 % 5 =
	            // 2, so mask 88. Applying it twice returns the input, and the output has the
	            // input's length.
	            char[] buf = str.toCharArray();
	            int stop = buf.length;
	            int j = 0;
	            while (j < stop) {
	                int mask;
	                switch (j % 5) {
	                    case 0:
	                        mask = 50;
	                        break;
	                    case 1:
	                        mask = 100;
	                        break;
	                    case 2:
	                        mask = 88;
	                        break;
	                    case 3:
	                        mask = 24;
	                        break;
	                    default:
	                        mask = 32;
	                        break;
	                }
	                // The compound XOR on a char narrows the int result back to char without a
	                // cast.
	                buf[j] ^= mask;
	                j++;
	            }
	            return new String(buf);
	        }
	}

	/**
	 * Maximize glyph with the close icon's frame and exactly its color rules, plus a thick
	 * diagonal stroke meeting a two-pixel corner at the upper right. After drawing it may flip the
	 * shared flipState.
	 */
	static class InternalFrameMaximizeIcon implements Icon, UIResource, Serializable {
		int size = 16;
	
		public InternalFrameMaximizeIcon(int size) {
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
	            boolean inactive = (b.getClientProperty(decode("")) != Boolean.TRUE);
	            if (inactive) {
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

			// For size 16 the diagonal runs from (3,11) to (7,7), the top bar covers rows 5 and 6
			// from column 5 to 10, and the right bar covers columns 9 and 10 from row 6 to 10.
			g.drawLine(3,size-5,size-9,7);
			g.drawLine(3,size-4,size-8,7);
			g.drawLine(4,size-4,size-8,8);
			g.drawLine(5,5,size-6,5);
			g.drawLine(5,6,size-6,6);
			g.drawLine(size-7,6,size-7,size-6);
			g.drawLine(size-6,6,size-6,size-6);
			g.translate(-xOffset,-yOffset);
	                // The toggle comes after drawing, so it only affects icons painted later;
	                // while the counter is non-zero, each paint of this icon turns flip mode on or
	                // off for every icon reading the field.
	                if (VectorFont.instanceCount != 0)
	                {
	                flipState = !flipState;
	                // Writing the class field is what shares the new mode; changing only the local
	                // copy would be lost when the method returns.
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
	            // Same XOR scheme as the close icon's decode, with its own five masks, so index 0
	            // uses 84.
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

	/**
	 * Minimize glyph: a small framed box at the lower left and a thick stroke with a two-pixel
	 * corner pointing toward it, colored by exactly the close icon's rules.
	 */
	static class InternalFrameMinimizeIcon implements Icon, UIResource, Serializable {
		int size = 16;
	
		public InternalFrameMinimizeIcon(int size) {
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
	            boolean inactive = (b.getClientProperty(decode("")) != Boolean.TRUE);
	            if (inactive) {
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
			// For size 16 the shadow fills only a 2-by-2 square at (3,11), inside box frames
			// spanning columns 1 to 6 and rows 9 to 14; the rest of the icon stays highlight.
			g.fillRect(3,size-5,2,2);
			g.setColor(darkShadow);
			g.drawRect(1,size-7,5,5);
			g.drawRect(2,size-6,3,3);
		
			// For size 16 the diagonal runs from (9,5) to (13,1), the horizontal bar covers rows 7
			// and 8 from column 7 to 12, and the vertical bar covers columns 7 and 8 from row 3 to
			// 6, meeting near the box.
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
	            // Same XOR scheme with this class's own masks, so index 0 uses 127.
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

	/**
	 * Alternate maximize glyph: a larger framed box at the lower left with a stroke at the upper
	 * right overlapping its corner. Color rules match the close icon, except for the counter
	 * increment below.
	 */
	static class InternalFrameAltMaximizeIcon implements Icon, UIResource, Serializable {
		int size = 16;
	
		public InternalFrameAltMaximizeIcon(int size) {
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
	            boolean inactive = (b.getClientProperty(decode("")) != Boolean.TRUE);
	            if (inactive) {
	                darkShadow = MetalLookAndFeel.getControlDarkShadow();
	                highlight = MetalLookAndFeel.getControl();
	                if (model.isPressed()) {
	                    if (flipState || model.isArmed()) {
	                        shadow = MetalLookAndFeel.getControlShadow();
	                        if (!flipState)
	                            break setcolors;
	                        // Reached only in flip mode, since otherwise the break above exits,
	                        // and only for an inactive, pressed button; each such paint adds one,
	                        // which makes the maximize icon start toggling flipState.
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
			// Two statements share this line: the background fill, then the switch to the shadow
			// color used for the box interior.
			g.fillRect(0,0,size,size);		g.setColor(shadow);

			// For size 16 the interior fills columns 3 to 9 and rows 6 to 12, and the frames
			// outline columns 1 to 10 and rows 5 to 14.
			g.fillRect(3,6,size-9,size-9);
			g.setColor(darkShadow);
			g.drawRect(1,5,size-7,size-7);
			g.drawRect(2,6,size-9,size-9);
			// These highlight lines repaint frame pixels at (9,8) to (10,8) and (7,5) to (7,6) for
			// size 16, leaving a one-pixel gap beside the stroke drawn next.
			g.setColor(highlight);
		
			g.drawLine(size-7,size-8,size-6,size-8);
			g.drawLine(size-9,size-11,size-9,size-10);

			g.setColor(darkShadow);
			// For size 16 the diagonal runs from (10,4) to (13,1), the horizontal bar covers rows
			// 6 and 7 from column 8 to 13, and the vertical bar covers columns 8 and 9 from row 2
			// to 7.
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
	            // Same XOR scheme with this class's own masks, so index 0 uses 73.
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

	/**
	 * Horizontal slider thumb, 11 by 16 pixels: an outline split by a vertical line at column 5,
	 * with both halves filled. The outline color follows enabled state and focus, the fill follows
	 * focus, and flip mode overrides both.
	 */
	static class HorizontalSliderThumbIcon implements Icon, Serializable, UIResource {
		public void paintIcon(Component c, Graphics g, int x, int y) {
			boolean flipState = QuartzIconFactory.flipState;
			// The component must be a JSlider, or the cast throws ClassCastException.
			JSlider slider = (JSlider) c;
			g.translate(x, y);
		
			boolean enabled = slider.isEnabled();

			ColorUIResource shadowShape;

			setcolors1:
			{


	                    // Outside flip mode, enabled with focus gives primary dark shadow, enabled
	                    // without focus control dark shadow, disabled control shadow; in flip mode
	                    // both tests pass, no break fires, and the last assignment always leaves
	                    // control shadow.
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
			// Covers columns 0 to 10 and rows 0 to 15, exactly the reported 11 by 16 size.
			g.drawRect(0, 0, 10, 15);
			g.drawLine(5, 1, 5, 14);

			setcolors2:
			{


				// Focus gives a primary control fill unless in flip mode; every other case uses
				// control, so flip mode always fills with control.
				if (slider.hasFocus()) {
					shadowShape = MetalLookAndFeel.getPrimaryControl();
	                    if (flipState)
	                            shadowShape = MetalLookAndFeel.getControl();
				}
	                        else
	                            shadowShape = MetalLookAndFeel.getControl();

			} // set colors block

			g.setColor(shadowShape);
			// Fills columns 1 to 4 and 6 to 9 over rows 1 to 14, leaving the outline and the
			// center line at column 5 visible.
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

	/**
	 * Vertical counterpart, 16 by 11 pixels, with the same color rules and the split line on row 5
	 * instead of column 5.
	 */
	static class VerticalSliderThumbIcon implements Icon, Serializable, UIResource {
		public void paintIcon(Component c, Graphics g, int x, int y) {
	                boolean flipState = QuartzIconFactory.flipState;
		
			JSlider slider = (JSlider) c;
			g.translate(x, y);

	                // start of vertical slider thumb decoration block
			boolean enabled = slider.isEnabled();

			ColorUIResource shadowShape;

			setcolors1:
			{


				// Same outline choice as the horizontal thumb; flip mode always ends with control
				// shadow.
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
			// Covers columns 0 to 15 and rows 0 to 10, exactly the reported 16 by 11 size.
			g.drawRect(0, 0, 15, 10);

			g.drawLine(1, 5, 14, 5);


			setcolors2:
			{


				// Same fill rule as the horizontal thumb: primary control only with focus outside
				// flip mode, control otherwise.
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
			// Fills rows 1 to 4 and 6 to 9 across columns 1 to 14, leaving the outline and the
			// row-5 line visible.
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

	// Empty; no constructor or class takes it.
	interface PrivateAccess {
	}
}
