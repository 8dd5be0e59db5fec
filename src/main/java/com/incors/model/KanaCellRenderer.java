/*
 * Lets the antialiased base renderer fill each cell, then overrides two things: the font, when
 * setCellFont has given one, and the colour, turned grey for a KanaEntry that is disabled.
 */
package com.incors.model;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;

import com.incors.font.AntialiasedTableCellRenderer;

/** Shows the characters of ResultPanel's tables centred in the cell font, disabled ones grey. */
class KanaCellRenderer extends AntialiasedTableCellRenderer {
    private final Color disabledColor = new Color(128, 128, 128);
    private Font cellFont;

    KanaCellRenderer(ResultPanel owner) {
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    public void setCellFont(Font font) {
        cellFont = font;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        // Focus is passed on as false, so the base renderer never renders a cell as focused.
        super.getTableCellRendererComponent(table, value, isSelected, false, row, column);
        if (cellFont != null) {
            setFont(cellFont);
        }
        // Set after the base call so the grey wins; any other value keeps the colour the base
        // renderer chose.
        if (value instanceof KanaEntry && !((KanaEntry) value).isEnabled()) {
            setForeground(disabledColor);
        }
        return this;
    }
}
