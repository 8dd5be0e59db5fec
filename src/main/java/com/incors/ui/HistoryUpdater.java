/*
 * Rebuilds the owner's candidate list from the selector panel's stroke history; construct does no
 * work, so finished does all of it. When ObservablePanel.flag is zero, finished installs a fresh
 * single-selection model if a row was selected and scrolls the list to the top. It then shows the
 * history size in the info label. It fills the owner's primary, tertiary and secondary tables with
 * one row per stroke track, up to 50 rows, and passes them with the row count to the data source
 * to build the new list model.
 */
package com.incors.ui;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Stack;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;

class HistoryUpdater extends unnamed.BackgroundTask {
    private final SelectionPanel owner;

    HistoryUpdater(SelectionPanel owner) {
        this.owner = owner;
    }

    /**
     * Returns null.
     */
    public Object construct() {
        return null;
    }

    // the list, its scroll bar and the label are Swing's: they change on the event thread
    public void finished() {
        int n = ObservablePanel.flag;
        // value first holds the lead selection index, which is -1 when nothing is selected, and is
        // then reused for the scroll bar position.
        int value = SelectionPanel.getList(owner).getLeadSelectionIndex();
        if (n == 0) {
            if (value != -1) {
                // hack to reset the selection-cache
                DefaultListSelectionModel model =
                        new DefaultListSelectionModel();
                model.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                SelectionPanel.getList(owner).setSelectionModel(model);
            }
            value = SelectionPanel.getListScroll(owner).getVerticalScrollBar().getValue();
        }
        // The scroll position is reset only when it is not already at the top.
        if (value != 0) {
            SelectionPanel.getListScroll(owner).getVerticalScrollBar().setValue(0);
        }

        Stack h = SelectionPanel.getSelectorPanel(owner).getStrokeStack();
        SelectionPanel.getInfoLabel(owner).setText(SelectionPanel.getTitle(owner) +
                                        xorText("") +
                                        h.size());

        Iterator it = h.iterator();
        com.incors.model.StrokeTrack track;
        int idx = 0;
        // idx counts filled rows and stops at 50. Rows are written at idx - 1, so each table needs
        // as many slots as rows filled, at most 50.
        while(it.hasNext() && idx < 50) {
            idx++;

            try {
                // If the history changes during iteration, the method returns before building a
                // model, so the list keeps its previous model.
                track = (com.incors.model.StrokeTrack)it.next();
            } catch (ConcurrentModificationException ex) {
                // the history changed while it was being read
                return;
            }

            int[] primary = track.getCodes();
            // Every row gets the same tertiary codes.
            int[] tertiary = { 1, 2, 3, 4 };
            // secondary stays null when the labelled block is left early: for relation 1 with a
            // track that overlaps the reference, or for reference direction 0.
            int[] secondary = null;
            int orientation = track.getReferenceDirection();
            int relation = track.getRelation();

            // three neighbouring directions around the reference one, wrapping between 8 and 1
            directions: {
                int len = relation;
                if (n == 0) {
                    if (relation == 1 && track.overlapsReference()) {
                        break directions;
                    }
                    if (orientation == 0) {
                        break directions;
                    }
                    len = 3;
                }
                secondary = new int[len];
                // Example: reference 5 gives {4, 5, 6}; reference 1 gives {8, 1, 2} and reference
                // 8 gives {7, 8, 1}, so 8 and 1 count as neighbours.
                if (n == 0 && orientation == 1) {
                    secondary[0] = 8;
                    secondary[1] = 1;
                    secondary[2] = 2;
                } else if (n == 0 && orientation == 8) {
                    secondary[0] = 7;
                    secondary[1] = 8;
                    secondary[2] = 1;
                } else {
                    secondary[0] = orientation - 1;
                    secondary[1] = orientation;
                    secondary[2] = orientation + 1;
                }
            }

            SelectionPanel.getPrimaryTable(owner)[idx - 1] = primary;
            SelectionPanel.getTertiaryTable(owner)[idx - 1] = tertiary;
            SelectionPanel.getSecondaryTable(owner)[idx - 1] = secondary;
            if (n != 0) {
                break;
            }
        }

        // idx, the number of rows filled in this pass, is passed alongside the three tables.
        SelectionPanel.getList(owner).setModel(SelectionPanel.getDataSource(owner).buildModel(
                                             SelectionPanel.getPrimaryTable(owner),
                                             SelectionPanel.getTertiaryTable(owner),
                                             SelectionPanel.getSecondaryTable(owner),
                                             idx, SelectionPanel.getMatcher(owner)));
    }

    /**
     * XORs each character with one of five fixed key characters, chosen by position modulo 5; for
     * example, position 6 uses 'g'. Applying it twice restores the input.
     */
    private static String xorText(String text) {
        char[] chars = text.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {
            chars[i] = (char)(chars[i]
            ^ ((i % 5 == 0) ? '7': (i % 5 == 1) ? 'g':
               (i % 5 == 2) ? 'G': (i % 5 == 3) ? '$':
               'T'
            ));
            i++;
        }
        return new String(chars);
    }
}
