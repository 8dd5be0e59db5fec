/*
 * On a settled selection of a non-empty cell in one of ResultPanel's tables, appends the cell's
 * text to the notes editor, enables the panel's buttons, then clears the selection so the same
 * cell can be picked again. Subclasses choose the table by overriding table().
 */
package com.incors.model;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.incors.font.AntialiasedTextPane;

/** Adds the character chosen in ResultPanel's candidate table to its notes. */
class CandidateSelectionListener implements ListSelectionListener {
    final ResultPanel owner;

    CandidateSelectionListener(ResultPanel owner) {
        this.owner = owner;
    }

    public void valueChanged(ListSelectionEvent event) {
        JTable table = table();
        int row = table.getSelectedRow();
        int column = table.getSelectedColumn();
        if (event.getValueIsAdjusting() || row < 0 || column < 0) {
            return;
        }

        String text = table.getValueAt(row, column).toString();
        if (!text.equals("")) {
            AntialiasedTextPane notes = ResultPanel.getEditor(owner);
            notes.setText(notes.getText() + text);
            ResultPanel.setButtonsOf(owner, true);
        }

        // Clearing fires another change with row -1, which the early return above ignores.
        table.clearSelection();
    }

    JTable table() {
        return ResultPanel.getTopTable(owner);
    }
}
