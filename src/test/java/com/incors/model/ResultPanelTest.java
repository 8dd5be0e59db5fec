/*
 * Draws the strokes of 川 into the handwriting window and checks that the candidate table follows
 * each stroke, that choosing a cell puts the character in the panel's text, and that every table
 * and model change happens on the event thread. A second test checks that the example strip's
 * columns follow its model after font changes.
 */
package com.incors.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.incors.ui.Editor;
import com.incors.ui.HandwritingWindow;
import com.incors.ui.SelectionPanelTest;

public class ResultPanelTest {
   // the strokes of 川 in writing order, in units of a 100 square
   private static final int[][] RIVER = {{25, 15, 25, 55, 12, 90}, {50, 22, 50, 78}, {78, 10, 78, 95}};

   /**
    * Scans row by row for the cell whose value prints as ch and answers its row and column, or
    * null when no cell does.
    */
   private static int[] cellOf(JTable table, char ch) {
      for (int row = 0; row < table.getRowCount(); row++) {
         for (int column = 0; column < table.getColumnCount(); column++) {
            if (table.getValueAt(row, column).toString().equals("" + ch)) {
               return new int[] {row, column};
            }
         }
      }
      return null;
   }

   @Test
   public void windowListsDrawnCharacterAndAddsTheChosenOneToItsNotes() throws Exception {
      HandwritingWindow frame = new HandwritingWindow();
      frame.setModel(new Editor(false).getKanaTable());
      ResultPanel panel = (ResultPanel)frame.getContentPane().getComponent(0);
      JTable table = ResultPanel.getTopTable(panel);
      // the table and its model change on the event thread
      boolean[] offThread = {false};
      // Both listeners OR in a true whenever a model swap or a table model event arrives off the
      // event thread, so a single stray change fails the final check.
      table.addPropertyChangeListener("model", e -> offThread[0] |= !SwingUtilities.isEventDispatchThread());
      ResultPanel.getCandidateModel(panel).addTableModelListener(e -> offThread[0] |= !SwingUtilities.isEventDispatchThread());

      // each round lists what the strokes so far match
      SelectionPanelTest.draw(ResultPanel.getCanvas(panel), RIVER[0]);
      // The table is polled with SelectionPanelTest's waitFor, since it is filled after draw
      // returns.
      SelectionPanelTest.waitFor(() -> cellOf(table, 'イ') != null);
      SelectionPanelTest.draw(ResultPanel.getCanvas(panel), RIVER[1]);
      SelectionPanelTest.waitFor(() -> cellOf(table, 'イ') == null);
      SelectionPanelTest.draw(ResultPanel.getCanvas(panel), RIVER[2]);
      SelectionPanelTest.waitFor(() -> cellOf(table, '人') == null && cellOf(table, '川') != null);

      int[] cell = cellOf(table, '川');
      // prepareRenderer returns the component that the cell's renderer configures, which must be
      // the kana renderer.
      assertTrue(table.prepareRenderer(table.getCellRenderer(cell[0], cell[1]), cell[0], cell[1]) instanceof KanaCellRenderer);
      // The selection is made on the event thread, as a click would make it, and puts 川 into the
      // panel's text.
      SwingUtilities.invokeAndWait(() -> table.changeSelection(cell[0], cell[1], false, false));
      assertEquals("川", panel.getText());
      assertFalse(offThread[0]);
   }

   @Test
   public void exampleStripKeepsAColumnForEachKanaOfTheFont() throws Exception {
      HandwritingWindow frame = new HandwritingWindow();
      JTable strip = ResultPanel.getBottomTable((ResultPanel)frame.getContentPane().getComponent(0));
      // the rarer kana are offered only by a font with the JIS kanji
      for (String name : new String[] {"IPAGothic", "DejaVu Sans"}) {
         // Each font is applied on the event thread; afterwards the view must show exactly as many
         // columns as the model holds, whichever font is set.
         SwingUtilities.invokeAndWait(() -> frame.apply(name, new Font(name, Font.PLAIN, 12)));
         assertEquals(strip.getModel().getColumnCount(), strip.getColumnCount());
      }
      frame.dispose();
   }
}
