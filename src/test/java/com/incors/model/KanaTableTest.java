/*
 * Exercises how KanaTable fills its list model for a stroke search, the events the model sends
 * when it is rebuilt in place, Segment's matching against the classes and directions it holds, and
 * StrokeTrack's refusal of a zigzag stroke. Each test loads a fresh table.
 */
package com.incors.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.Test;

public class KanaTableTest {
   /**
    * Linear scan for the first entry whose first char is ch; answers -1 when no entry has it.
    */
   private static int indexOf(CharListModel model, char ch) {
      for (int i = 0; i < model.getSize(); i++) {
         if (((KanaEntry)model.getElementAt(i)).firstChar() == ch) {
            return i;
         }
      }
      return -1;
   }

   private static KanaTable loadedTable() {
      KanaTable table = new KanaTable();
      table.setResourceName("");
      table.load();
      return table;
   }

   @Test
   public void switchedOffKindIsListedGreyAfterTheOthersOfItsStrokeCount() {
      KanaTable table = loadedTable();
      // no strokes yet: every character, by stroke count; い and コ have two strokes
      CharListModel model = table.buildModel(new int[50][], new int[50][], new int[50][], 0, null);
      assertTrue(indexOf(model, 'い') < indexOf(model, 'コ'));

      table.setHiraganaEnabled(false);
      // Passing the previous model instead of null has buildModel refill that model.
      model = table.buildModel(new int[50][], new int[50][], new int[50][], 0, model);
      // With hiragana off, コ moves ahead of い although both have two strokes, while い stays ahead
      // of the three-stroke 三: a switched-off entry sinks only within its own stroke-count group.
      assertTrue(indexOf(model, 'コ') < indexOf(model, 'い'));
      assertTrue(indexOf(model, 'い') < indexOf(model, '三'));
      assertFalse(((KanaEntry)model.getElementAt(indexOf(model, 'い'))).isEnabled());
   }

   @Test
   public void aListenerOfTheModelSeesEachCharacterAdded() {
      KanaTable table = loadedTable();
      // Three arrays of 50 empty rows and a 0 mean no strokes drawn; the null last argument gives
      // a new model.
      CharListModel model = table.buildModel(new int[50][], new int[50][], new int[50][], 0, null);
      // A one-element array lets the anonymous listener update the count, which starts from the
      // model's current size.
      int[] shown = {model.getSize()};
      model.addListDataListener(new ListDataListener() {
         // An interval's two indices are inclusive, so an interval from 0 to 4 counts 5 entries.
         public void intervalAdded(ListDataEvent e) { shown[0] += e.getIndex1() - e.getIndex0() + 1; }
         public void intervalRemoved(ListDataEvent e) { shown[0] -= e.getIndex1() - e.getIndex0() + 1; }
         public void contentsChanged(ListDataEvent e) { }
      });
      table.setHiraganaEnabled(false);
      // The model passed in is refilled in place, so the listener sees each removal and addition
      // of the rebuild.
      table.buildModel(new int[50][], new int[50][], new int[50][], 0, model);
      assertTrue(model.getSize() > 0);
      // The running count equals the final size only if every change was announced as an interval
      // event.
      assertEquals(model.getSize(), shown[0]);
   }

   @Test
   public void aSegmentMatchesTheClassesAndDirectionsItIsGiven() {
      Segment segment = new Segment('x', true, new byte[] {1}, new byte[] {2}, new byte[] {3});
      segment.setExtra(new byte[] {4});
      segment.setDirections(new byte[] {5});
      // Each matching array holds one row: the 1 and 4 given to the segment, and the direction 5
      // repeated three times, with a count of 1.
      assertTrue(segment.matches(new int[][] {{1}}, new int[][] {{4}}, new int[][] {{5, 5, 5}}, 1));
      assertArrayEquals(new byte[] {4}, segment.getExtra());
      assertArrayEquals(new byte[] {5}, segment.getDirections());
   }

   @Test
   public void aStrokeWithManyTurnsMatchesNoPattern() {
      // a zigzag drawn as the canvas takes the mouse: fourteen sharp turns
      StrokeTrack track = new StrokeTrack();
      track.begin(10, 10);
      // Fifteen legs of 20 points run right from x 17 to 150 and back left from 143 to 10, each
      // leg dropping y by 10, so the stroke turns sharply fourteen times.
      for (int turn = 0; turn < 15; turn++) {
         for (int step = 1; step <= 20; step++) {
            track.addPoint(turn % 2 == 0 ? 10 + step * 7 : 150 - step * 7, 10 + turn * 10 + step / 2);
         }
      }
      track.setEnd(10, 160);
      assertTrue(track.getPath().length() >= 10);
      assertEquals(0, track.getCodes().length);
   }
}
