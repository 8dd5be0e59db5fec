/*
 * These tests draw strokes on the selection panel's canvas with synthetic mouse events and follow
 * the character list that results. They check that selecting a listed character sets the editor's
 * code and that undo removes a stroke. The list must always receive its new model on the event
 * thread. The second test sends a mouse-entered event and expects the tool label beside the canvas
 * to become visible. Other tests reuse the draw and waitFor helpers.
 */
package com.incors.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class SelectionPanelTest {
   // the strokes of 十 in writing order, in units of a 100 square (as the pattern file was made)
   static final int[][] TEN = {{10, 45, 90, 45}, {50, 8, 50, 95}};

   /** Draws a stroke on a 170 pixel canvas as the mouse does: press, a drag every 3 pixels, release. */
   public static void draw(Component canvas, int[] units) throws Exception {
      // A unit u maps to 20 + u * 1.3 pixels, so 0 to 100 lands between 20 and 150. For example,
      // 45 gives 20 + 585 / 10 = 78. Multiplying before dividing keeps integer precision.
      int x = 20 + units[0] * 13 / 10, y = 20 + units[1] * 13 / 10;
      send(canvas, MouseEvent.MOUSE_PRESSED, x, y);
      // units holds x, y pairs, and each pair after the first is a further point of the stroke.
      for (int i = 2; i < units.length; i += 2) {
         int x1 = 20 + units[i] * 13 / 10, y1 = 20 + units[i + 1] * 13 / 10;
         // This gives one drag per 3 pixels, and at least one for a zero-length segment. For the
         // first stroke, (33, 78) to (137, 78) is 104 pixels, which gives 34 drags.
         int n = Math.max(1, (int)(Math.hypot(x1 - x, y1 - y) / 3));
         for (int k = 1; k <= n; k++) {
            // When k reaches n the point lands exactly on (x1, y1), so rounding errors never carry
            // into the next segment.
            send(canvas, MouseEvent.MOUSE_DRAGGED, x + (x1 - x) * k / n, y + (y1 - y) * k / n);
         }
         x = x1;
         y = y1;
      }
      send(canvas, MouseEvent.MOUSE_RELEASED, x, y);
   }

   private static void send(Component canvas, int id, int x, int y) throws Exception {
      // invokeAndWait returns only after the canvas's listeners have handled the event.
      SwingUtilities.invokeAndWait(() -> canvas.dispatchEvent(new MouseEvent(canvas, id,
            System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1)));
   }

   public static void waitFor(Callable<Boolean> condition) throws Exception {
      // Polls for up to 100 times 50 ms, then asserts once more so that a timeout fails the test.
      for (int i = 0; i < 100 && !condition.call(); i++) {
         Thread.sleep(50);
      }
      assertTrue(condition.call());
   }

   private static int indexOf(JList list, char ch) {
      for (int i = 0; i < list.getModel().getSize(); i++) {
         if (list.getModel().getElementAt(i).toString().charAt(0) == ch) {
            return i;
         }
      }
      // The character is not in the list.
      return -1;
   }

   @Test
   public void drawnStrokesListTheCharacterAndUndoFollows() throws Exception {
      Editor editor = new Editor(false);
      SelectionPanel panel = new SelectionPanel();
      panel.setModel(editor);
      Component canvas = SelectionPanel.getSelectorPanel(panel);
      JList list = SelectionPanel.getList(panel);
      // the list takes each new model on the event thread
      boolean[] offThread = {false};
      // Set if any model change arrives off the event thread; it is checked at the end of the
      // test.
      list.addPropertyChangeListener("model", e -> offThread[0] |= !SwingUtilities.isEventDispatchThread());

      draw(canvas, TEN[0]);
      waitFor(() -> indexOf(list, '一') >= 0);
      draw(canvas, TEN[1]);
      // After the second stroke, 十 replaces 一 among the candidates.
      waitFor(() -> indexOf(list, '十') >= 0 && indexOf(list, '一') < 0);

      SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(indexOf(list, '十')));
      assertEquals('十', editor.getCode());
      // a cleared selection (Ctrl+\ in the list) leaves the character as it is
      SwingUtilities.invokeAndWait(list::clearSelection);
      // The editor still holds 十 after the selection is cleared.
      assertEquals('十', editor.getCode());

      // the undo button is the first of the panel's buttons
      JButton undo = (JButton)((java.awt.Container)canvas.getParent()).getComponent(2);
      SwingUtilities.invokeAndWait(() -> undo.doClick());
      // One stroke remains on the stack after the undo.
      assertEquals(1, SelectionPanel.getSelectorPanel(panel).getStrokeStack().size());
      waitFor(() -> indexOf(list, '一') >= 0);
      assertFalse(offThread[0]);
   }

   @Test
   public void thePointerEnteringTheCanvasShowsTheToolBesideIt() throws Exception {
      Component canvas = SelectionPanel.getSelectorPanel(new SelectionPanel());
      // The tool label is the first component in layer 1 of the layered pane two levels above the
      // canvas.
      JLabel tool = (JLabel)((JLayeredPane)canvas.getParent().getParent()).getComponentsInLayer(1)[0];
      send(canvas, MouseEvent.MOUSE_ENTERED, 30, 40);
      assertTrue(tool.isVisible());
   }
}
