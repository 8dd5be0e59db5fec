package com.incors.model;

import javax.swing.JTable;

/** Adds the kana chosen in ResultPanel's kana strip to its notes. */
class KanaStripSelectionListener extends CandidateSelectionListener {
    KanaStripSelectionListener(ResultPanel owner) {
        super(owner);
    }

    JTable table() {
        return ResultPanel.getBottomTable(owner);
    }
}
