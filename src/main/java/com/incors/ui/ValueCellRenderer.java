/*
 * Table cell renderer for a TablePanel that draws column 0 and empty cells as centered plain text,
 * and every other cell as a 22-point glyph in a VectorFontLabel. The same two components are
 * reused for all cells, so each call must reset their text and opacity. Only the cell at the
 * table's selected row and column gets an opaque background.
 */
package com.incors.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import com.incors.font.VectorFontLabel;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

class ValueCellRenderer implements TableCellRenderer {
    private JLabel label; // label for the first column and empty values
    private VectorFontLabel glyphLabel; // cell component

    private final TablePanel owner;

    public ValueCellRenderer(TablePanel owner) {
        this.owner = owner;
        label = new JLabel();
        glyphLabel = new VectorFontLabel();

        label.setHorizontalAlignment(SwingConstants.CENTER);
        Font defFont = FontManager.resolveFont();
        // setCellFont derives the same 22-point size, so changing the font changes only the face
        // and never the glyph size.
        glyphLabel.setFont(defFont.deriveFont(22.0f));
        glyphLabel.setForeground(Color.black);
        glyphLabel.setHorizontalAlignment(SwingConstants.CENTER);
    }

    public void setCellFont(Font font) {
        glyphLabel.setFont(font.deriveFont(22.0f));
    }

    /**
     * value must be non-null: it is cast to String in column 0 and compared with the empty string
     * in the other columns.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        int guard = (ObservablePanel.flag);
        boolean heightZero = false;
        if (guard == 0) {
            if (column == 0) {
                label.setText((String) value);
                return label;
            } else {
                heightZero = value.equals("");
            }
        }
        if (guard == 0) {
            if (heightZero) {
                label.setText((String) value);
                return label;
            } else {
                glyphLabel.setText(value.toString());
            }
            // heightZero is reused here and now means that the row being rendered is the table's
            // selected row.
            heightZero = (row == TablePanel.tableOf(owner).getSelectedRow());
        }
        // With row 2, column 3 selected, only cell (2,3) is made opaque. Every other cell resets
        // opacity to false because the shared label would otherwise keep the highlight from an
        // earlier call.
        if (heightZero && (column == TablePanel.tableOf(owner).getSelectedColumn())) {
            glyphLabel.setBackground(UIManager.getColor(xorDecode("")));
            glyphLabel.setOpaque(true);
            if (guard != 0)
                glyphLabel.setOpaque(false);
        } else {
            glyphLabel.setOpaque(false);
        }
        return glyphLabel;
    }
    /**
     * XORs each character with one of five constants chosen by its index mod 5, so index 5 uses
     * the same constant as index 0; an empty input returns an empty string.
     */
    private static String xorDecode(String encoded) {
        char[] data = encoded.toCharArray();
        int len = data.length;

        for (int i = (len > 1) ? 0 : 0; i < len; i++) {
            data[i] ^= switch (i % 5) {
                case 0 -> 0x2A;
                case 1 -> 0x40;
                case 2 -> 0x55;
                case 3 -> 0x1F;
                default -> 0x13;
            };
        }
        return new String(data);
    }
}
