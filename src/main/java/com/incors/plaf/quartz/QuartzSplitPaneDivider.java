/*
 * Paints a split pane divider with up to five short dark grip lines centred across it, and
 * supplies two borderless, unfocusable one-touch buttons that draw their own arrows pixel by pixel
 * from bit masks. The constructor installs the inner layout manager. That layout places both
 * buttons from the divider size, its insets and a fixed block size and offset, or parks them
 * off-screen when the split pane is not one-touch expandable. Package-private accessors pass the
 * inherited orientation, split pane and buttons, plus the fixed values, to the layout and to the
 * anonymous button classes, so all of them read the same state.
 */
package com.incors.plaf.quartz;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JButton;
import javax.swing.JSplitPane;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * PLAF: JSplitPane
 * 
 * Divider with grip lines and self-painted one touch buttons.
 */

public class QuartzSplitPaneDivider extends BasicSplitPaneDivider {

    public QuartzSplitPaneDivider(BasicSplitPaneUI ui) {
        super(ui);
        // Set after super(ui) so this layout replaces any layout the superclass installed.
        this.setLayout(new MetalDividerLayout());
    }

    public void paint(Graphics g) {
        super.paint(g);

        // Draw up to five grip lines in the middle of the divider
        Dimension size = this.getSize();
        // Read from the inherited field on each paint, so a change of orientation shows on the
        // next repaint.
        int orientation = this.orientation;
        if (orientation == JSplitPane.HORIZONTAL_SPLIT) {
            // One line every two pixels, capped at five; a width of 8 gives (8-1)/2 = 3 lines, and
            // a width of 20 gives 9, capped to 5.
            int pointCount = (size.width - 1) / 2;
            if (pointCount > 5) {
                pointCount = 5;
            }
            int gripWidth = pointCount * 2 + 1;
            // Line length is a sixth of the height, centred vertically; a height of 60 gives lines
            // from 25 to 35.
            int y = size.height / 6;
            for (int i = 0; i < pointCount; i++) {
                // Centres the grip; at width 20, gripWidth is 11 and the offset is (20-11)/2 = 4,
                // so lines fall at x = 5, 7, 9, 11, 13.
                int x = 1 + i * 2 + (size.width - gripWidth) / 2;
                g.setColor(MetalLookAndFeel.getControlDarkShadow());
                g.drawLine(x, size.height / 2 - y / 2, x, size.height / 2 + y
                        / 2);
            }
        } else {
            // Same scheme on the other axis: horizontal lines stacked down the height, each a
            // sixth of the width long.
            int pointCount = (size.height - 1) / 2;
            if (pointCount > 5) {
                pointCount = 5;
            }
            int gripHeight = pointCount * 2 + 1;
            int x = size.width / 6;
            for (int i = 0; i < pointCount; i++) {
                int y = 1 + i * 2 + (size.height - gripHeight) / 2;
                g.setColor(MetalLookAndFeel.getControlDarkShadow());
                g.drawLine(size.width / 2 - x / 2, y, size.width / 2 + x / 2, y);
            }
        }
    }

    protected JButton createLeftOneTouchButton() {

        JButton b = new JButton() {

            // Each entry is one row, or one column when transposed; bit n set means the pixel at
            // coordinate n+1 is drawn, and only the low nine bits are read.
            int masks[] = { 0x00000010, 0x00000038, 0x0000007c, 0x000000fe,
                    0x000001ff };

            // Ignores every border, so any border set on the button later has no effect.
            public void setBorder(Border b) {
            }

            public void paint(Graphics g) {
                JSplitPane splitPane = getSplitPaneFromSuper();
                if (splitPane != null) {
                    int orientation = getOrientationFromSuper();
                    int blockSize = getOneTouchSizeFromSuper();

                    Math.min(getDividerSize(), blockSize);
                    // Pressed state is drawn in black; otherwise the Metal dark shadow colour is
                    // used.
                    if (this.getModel().isPressed()) {
                        g.setColor(Color.black);
                    } else {
                        g.setColor(MetalLookAndFeel.getControlDarkShadow());
                    }
                    // In a vertical split each mask is a row at height y; otherwise the same masks
                    // become columns at x, transposing the shape.
                    if (orientation == JSplitPane.VERTICAL_SPLIT) {

                        // Draw the arrow pixel by pixel from the bit masks
                        for (int y = 1; y <= this.masks.length; y++) {
                            // test doubles as x rises, so x = 1 checks bit 0 and x = 9 checks bit
                            // 8; a mask of binary 101 lights x = 1 and x = 3.
                            for (int x = 1, test = 1; x < 10; test *= 2, x++) {
                                if ((this.masks[y - 1] & test) > 0) {
                                    g.drawLine(x, y, x, y);
                                }
                            }
                        }

                    } else {

                        // Draw the arrow pixel by pixel from the bit masks
                        for (int x = 1; x <= this.masks.length; x++) {
                            for (int y = 1, test = 1; y < 10; test *= 2, y++) {
                                if ((this.masks[x - 1] & test) > 0) {
                                    g.drawLine(x, y, x, y);
                                }
                            }
                        }
                    }

                }
            }

            // Keeps the button out of keyboard focus traversal.
            public boolean isFocusTraversable() {
                return false;
            }
        };
        // Set explicitly so the button does not inherit the divider's cursor.
        b.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        b.setFocusPainted(false);
        b.setBorderPainted(false);
        // Non-opaque so the divider's background shows around the arrow pixels.
        b.setOpaque(false);
        return b;

    }

    protected JButton createRightOneTouchButton() {
        JButton b = new JButton() {

            // Same rows as the left button in reverse order, so its shape is the left one flipped
            // along the row order.
            int masks[] = { 0x000001ff, 0x000000fe, 0x0000007c, 0x00000038,
                    0x00000010 };

            public void setBorder(Border border) {
            }

            public void paint(Graphics g) {
                JSplitPane splitPane = getSplitPaneFromSuper();
                if (splitPane != null) {
                    int orientation = getOrientationFromSuper();
                    int blockSize = getOneTouchSizeFromSuper();

                    Math.min(getDividerSize(), blockSize);
                    if (this.getModel().isPressed()) {
                        g.setColor(Color.black);
                    } else {
                        g.setColor(MetalLookAndFeel.getControlDarkShadow());
                    }
                    if (orientation == JSplitPane.VERTICAL_SPLIT) {

                        // Draw the arrow pixel by pixel from the bit masks
                        for (int y = 1; y <= this.masks.length; y++) {
                            for (int x = 1, test = 1; x < 10; test *= 2, x++) {
                                if ((this.masks[y - 1] & test) > 0) {
                                    g.drawLine(x, y, x, y);
                                }
                            }
                        }

                    } else {

                        // Draw the arrow pixel by pixel from the bit masks
                        for (int x = 1; x <= this.masks.length; x++) {
                            for (int y = 1, test = 1; y < 10; test *= 2, y++) {
                                if ((this.masks[x - 1] & test) > 0) {
                                    g.drawLine(x, y, x, y);
                                }
                            }
                        }
                    }

                }
            }

            public boolean isFocusTraversable() {
                return false;
            }
        };
        b.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        b.setFocusPainted(false);
        b.setBorderPainted(false);
        b.setOpaque(false);
        return b;
    }

    /**
     * Positions the two one-touch buttons within the divider; it ignores add and remove calls and
     * reports zero sizes.
     */
    public class MetalDividerLayout implements LayoutManager {

        public void layoutContainer(Container dc) {
            JButton leftButton = getLeftButtonFromSuper();
            JButton rightButton = getRightButtonFromSuper();
            JSplitPane splitPane = getSplitPaneFromSuper();
            int orientation = getOrientationFromSuper();
            int blockSize = getOneTouchSizeFromSuper();
            int offset = getOneTouchOffsetFromSuper();
            Insets insets = getInsets();

            // Lays out nothing until both buttons exist, and only for this divider.
            if ((leftButton == null) || (rightButton == null) || (dc != QuartzSplitPaneDivider.this)) {
                return;
            }

            // Only show the buttons when the split pane is one touch expandable
            if (splitPane.isOneTouchExpandable() == true) {
                if (orientation == JSplitPane.VERTICAL_SPLIT) {

                    // Get the top inset.
                    int inset;
                    if (insets != null) {
                        inset = insets.top;
                    } else {
                        inset = 0;
                    }

                    // Layout the buttons to
                    // |inset| O O ... |/inset|
                    // ( | is top )
                    int extraY = inset;
                    // Worked case: divider size 10 with top and bottom insets of 1 gives 8,
                    // clamped to the block size of 6, so the left button gets (2, 1, 12, 6).
                    int blockWidth = getDividerSize();

                    if (insets != null) {
                        blockWidth -= (insets.top + insets.bottom);
                    }

                    blockWidth = Math.min(blockWidth, blockSize);

                    // Set the size of the buttons.
                    leftButton.setBounds(offset, extraY, blockWidth * 2,
                            blockWidth);
                    // The right button's start uses the fixed block size, not the clamped width: 2
                    // + 6*2 = 14, so its bounds are (14, 1, 12, 6) in the case above.
                    rightButton.setBounds(offset + blockSize * 2, extraY,
                            blockWidth * 2, blockWidth);

                } else {
                    // HORIZONTAL

                    // Get the left inset.
                    int inset;
                    if (insets != null) {
                        inset = insets.left;
                    } else {
                        inset = 0;
                    }

                    int extraX = inset;
                    int blockWidth = getDividerSize();
                    if (insets != null) {
                        blockWidth -= (insets.left + insets.right);
                    }

                    blockWidth = Math.min(blockWidth, blockSize);

                    // Horizontal split swaps the axes: the buttons stack down the divider, each
                    // blockWidth wide and twice that tall.
                    leftButton.setBounds(extraX, offset, blockWidth, blockWidth
                            * 2);
                    rightButton.setBounds(extraX, offset + blockSize * 2,
                            blockWidth, blockWidth * 2);
                }
            } else {
                // Moved outside the divider at 1x1, so the buttons stay attached but are not
                // visible.
                leftButton.setBounds(-5, -5, 1, 1);
                rightButton.setBounds(-5, -5, 1, 1);
            }
        }

        /**
         * Zero sizes, so this layout places no size demand on the divider.
         */
        public Dimension minimumLayoutSize(Container dc) {
            return new Dimension(0, 0);
        }

        public Dimension preferredLayoutSize(Container dc) {
            return new Dimension(0, 0);
        }

        public void removeLayoutComponent(Component c) {
        }

        public void addLayoutComponent(String string, Component c) {
        }
    }

    /**
     * Fixed block size, used for the button size cap and the right button's start.
     */
    int getOneTouchSizeFromSuper() {
        return 6;
    }

    /**
     * Fixed distance from the divider's edge to the first button along its length.
     */
    int getOneTouchOffsetFromSuper() {
        return 2;
    }

    int getOrientationFromSuper() {
        return this.orientation;
    }

    JSplitPane getSplitPaneFromSuper() {
        return this.splitPane;
    }

    JButton getLeftButtonFromSuper() {
        return this.leftButton;
    }

    JButton getRightButtonFromSuper() {
        return this.rightButton;
    }

}
