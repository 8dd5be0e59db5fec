/*
 * Icon built from an ordered list of child icons, laid out side by side (HORIZONTAL), top to
 * bottom (VERTICAL), or all at the same origin for any other layout value. The size methods and
 * paintIcon walk the list in the same order with the same gap rule, so the reported size matches
 * what is painted. The gap is added only between neighbours, never before the first or after the
 * last icon. Null icons are rejected on add and insert, so the loops never meet a null element.
 */
package com.incors.swing;

import java.awt.Component;
import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.Icon;

public class CompositeIcon implements Icon {
    public static final int HORIZONTAL = 1;

    public static final int VERTICAL = 2;

    /**
     * Any layout value other than HORIZONTAL or VERTICAL, including this one, goes to the default
     * branches, which paint every icon at the same origin.
     */
    public static final int STACKED = 3;

    private int layout = HORIZONTAL;
    /**
     * Holds only Icon objects; each read casts back to Icon.
     */
    private ArrayList icons;
    /**
     * Pixels between adjacent icons; a negative gap makes neighbours overlap.
     */
    private int gap = 0;

    public CompositeIcon() {
        icons = new ArrayList();
    }

    /**
     * Appended icons are painted last: rightmost, lowest, or on top when stacked.
     */
    public void addIcon(Icon icon) {
        if (icon == null) throw new IllegalArgumentException(decryptString(""));
        icons.add(icon);
    }

    public void insertIcon(int position, Icon icon) {
        if (icon == null) throw new IllegalArgumentException(decryptString(""));
        // position may equal the current size, which appends at the end.
        if (position < 0 || position > icons.size()) throw new IllegalArgumentException(decryptString("") + position + decryptString(""));
        icons.add(position, icon);
    }

    public void removeIconAt(int position) {
        // Valid positions run from 0 to size minus 1.
        if (position < 0 || position >= icons.size()) throw new IllegalArgumentException(decryptString("") + position);
        icons.remove(position);
    }

    public void removeIcon(Icon icon) {
        // Removes the first element equal to icon; an absent icon is ignored without error.
        icons.remove(icon);
    }

    public void clearIcons() {
        icons.clear();
    }

    public int getIconCount() {
        return icons.size();
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public int getLayout() {
        return layout;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public int getGap() {
        return gap;
    }

    /**
     * Example: widths 16, 16 and 8 with gap 2 give 16+2+16+2+8 = 44; an empty list gives 0.
     */
    public int getIconWidth() {
        switch (layout) {
        case(HORIZONTAL):
            int width = 0;

            int iconCount = icons.size();
            for (int ii = 0; (ii < iconCount); ii++) {
                width += ((Icon) icons.get(ii)).getIconWidth();
                if (ii != iconCount - 1) width += gap;
            }
            return width;
        default:
            // VERTICAL and stacked layouts are as wide as their widest icon.
            return getMaxIconWidth();
        }
    }

    /**
     * Returns 0 for an empty list.
     */
    private int getMaxIconWidth() {
        int maxWidth = 0;

        int iconCount = icons.size();
        for (int ii = 0; (ii < iconCount); ii++) {
            int iconWidth = ((Icon) icons.get(ii)).getIconWidth();
            if (iconWidth > maxWidth) maxWidth = iconWidth;
        }
        return maxWidth;
    }

    public int getIconHeight() {
        switch (layout) {
        case(VERTICAL):
            int height = 0;

            int iconCount = icons.size();
            for (int ii = 0; (ii < iconCount); ii++) {
                height += ((Icon) icons.get(ii)).getIconHeight();
                if (ii != iconCount - 1) height += gap;
            }
            return height;
        default:
            // HORIZONTAL and stacked layouts are as tall as their tallest icon.
            return getMaxIconHeight();
        }
    }

    private int getMaxIconHeight() {
        int maxHeight = 0;

        int iconCount = icons.size();
        for (int ii = 0; (ii < iconCount); ii++) {
            int iconHeight = ((Icon) icons.get(ii)).getIconHeight();
            if (iconHeight > maxHeight) maxHeight = iconHeight;
        }
        return maxHeight;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        int iconCount = icons.size();
        switch (layout) {
        // Icons are top-aligned at y; a shorter icon is not centred against taller ones.
        case(HORIZONTAL):{
                int tmpX = x;
                for (int ii = 0; (ii < iconCount); ) {
                    Icon icon = (Icon) icons.get(ii);
                    icon.paintIcon(c, g, tmpX, y);
                    // Example: x = 10, icons 16 wide, gap 2 paint at x = 10, 28 and 46.
                    tmpX += icon.getIconWidth() + gap;
                    ii++;
                }
                break;
            }
        case(VERTICAL):{
                int tmpY = y;
                for (int ii = 0; (ii < iconCount); ) {
                    Icon icon = (Icon) icons.get(ii);
                    icon.paintIcon(c, g, x, tmpY);
                    tmpY += icon.getIconHeight() + gap;
                    ii++;
                }
                break;
            }
        default:{
                // Later icons paint over earlier ones at the same origin.
                for (int ii = 0; (ii < iconCount); ii++) {
                    ((Icon) icons.get(ii)).paintIcon(c, g, x, y);
                }
                break;
            }
        }
    }

    // XOR-decodes a string constant with a five-value rotating key.
    private static String decryptString(String str) {
        char[] data = str.toCharArray();
        int length = data.length;
        int ii = 0;
        while (ii < length) {
            data[ii] = (char) (data[ii] ^ (char) (((ii) % 5 == 0) ? '>' : ((ii) % 5 == 1) ? '\f' : ((ii) % 5 == 2) ? 'l' : ((ii) % 5 == 3) ? 'a' : '"'));
            ii++;
        }
        return new String(data);
    }

}
