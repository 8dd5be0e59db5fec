/*
 * Renders list cells with the base renderer's look, then colours KanaEntry values black when
 * enabled and mid-gray when disabled, while ObservablePanel.flag is zero. A font given to setFont
 * also fixes the preferred size, so the list's row height follows that font.
 */
package com.incors.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class GrayableCellRenderer extends com.incors.font.BaseCellRenderer {
    /**
     * Mid-gray foreground for entries whose isEnabled() returns false.
     */
    final private Color disabledColor = new Color(128, 128, 128);
    private Dimension preferredSize;

    /**
     * Until setFont has run, preferredSize is null and the base renderer's size is used.
     */
    public Dimension getPreferredSize() {
        return preferredSize != null ? preferredSize : super.getPreferredSize();
    }

    /**
     * Width is fixed at 3; for example, a 12-point font gives a height of (int)(15.6) = 15.
     */
    public void setFont(Font font) {
        // row height follows the font size with some spacing
        preferredSize = new Dimension(3, (int)(font.getSize() * 1.3));
        super.setFont(font);
    }

    public Component getListCellRendererComponent(JList list, Object value,
                                                  int index, boolean isSelected, boolean cellHasFocus) {
        int n = ObservablePanel.flag;
        DefaultListCellRenderer renderer = this;
        if (n == 0) {
            // The base call sets the text and the selection colours first, so only the foreground
            // is changed afterwards, and only for KanaEntry values.
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if (value instanceof com.incors.model.KanaEntry) {
                if (((com.incors.model.KanaEntry)value).isEnabled()) {
                    setForeground(Color.black);
                    if (n != 0) {
                        setForeground(disabledColor);
                    }
                } else {
                    setForeground(disabledColor);
                }
            }
            renderer = this;
        }
        return renderer;
    }

    public GrayableCellRenderer(SelectionPanel selectionPanel) {
    }
}
