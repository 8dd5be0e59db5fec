package com.incors.model;

import javax.swing.JTable;

/** Adds the character chosen in ResultPanel's symbol table to its notes. */
class SecondTableSelectionListener extends FirstTableSelectionListener {
    SecondTableSelectionListener(ResultPanel owner) {
        super(owner);
    }

    JTable table() {
        return ResultPanel.getBottomTable(owner);
    }
}
