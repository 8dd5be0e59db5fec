/*
 * Mouse adapter passing each click to its TextEditorPanel's onTextClicked; all other mouse events
 * keep MouseAdapter's empty defaults.
 */
package com.incors.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TextClickHandler extends MouseAdapter {
    TextEditorPanel owner;

    TextClickHandler(TextEditorPanel outer) { this.owner = outer; }

    public void mouseClicked(MouseEvent e) {
        owner.onTextClicked(e);
    }
}
