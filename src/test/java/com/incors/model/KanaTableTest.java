package com.incors.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class KanaTableTest {
   private static int indexOf(CharListModel model, char ch) {
      for (int i = 0; i < model.getSize(); i++) {
         if (((KanaEntry)model.getElementAt(i)).firstChar() == ch) {
            return i;
         }
      }
      return -1;
   }

   @Test
   public void switchedOffKindIsListedGreyAfterTheOthersOfItsStrokeCount() {
      KanaTable table = new KanaTable();
      table.setResourceName("");
      table.load();
      // no strokes yet: every character, by stroke count; い and コ have two strokes
      CharListModel model = table.buildModel(new int[50][], new int[50][], new int[50][], 0, null);
      assertTrue(indexOf(model, 'い') < indexOf(model, 'コ'));

      table.setHiraganaEnabled(false);
      model = table.buildModel(new int[50][], new int[50][], new int[50][], 0, model);
      assertTrue(indexOf(model, 'コ') < indexOf(model, 'い'));
      assertTrue(indexOf(model, 'い') < indexOf(model, '三'));
      assertFalse(((KanaEntry)model.getElementAt(indexOf(model, 'い'))).isEnabled());
   }
}
