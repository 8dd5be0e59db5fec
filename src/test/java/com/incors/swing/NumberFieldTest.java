/*
 * Types five strings into a range field on the event thread and checks that the letter is refused
 * while digits and the dash are kept, giving the text "3-12" with bounds 3 and 12.
 */
package com.incors.swing;

import static org.junit.Assert.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class NumberFieldTest {
   @Test
   public void rangeFieldTakesDigitsAndOneDashOnly() throws Exception {
      NumberField field = new NumberField(10, 2);
      SwingUtilities.invokeAndWait(() -> {
         for (String typed : new String[] {"3", "x", "-", "12", "7"}) {
            field.replaceSelection(typed);
         }
      });
      assertEquals("3-12", field.getText());
      assertEquals(3, field.getMinimum());
      assertEquals(12, field.getMaximum());
   }
}
