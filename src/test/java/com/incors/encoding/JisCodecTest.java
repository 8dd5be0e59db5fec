/*
 * Checks JisCodec's conversions between a char and its JIS X 0208 forms (JIS, Shift JIS, EUC and
 * kuten) in both directions for two sample kanji, and that a char outside the table maps to 0.
 */
package com.incors.encoding;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JisCodecTest {
   @Test
   public void convertsCharsToAndFromTheirJisX0208Codes() {
      // char, JIS, Shift JIS, EUC, kuten: U+5929 is 37-23, U+4E9C is 16-01 (a Shift JIS trail byte above 0x7F)
      int[][] table = {{0x5929, 0x4537, 0x9356, 0xC5B7, 3723}, {0x4E9C, 0x3021, 0x889F, 0xB0A1, 1601}};
      // Each row is checked both ways; for 天, kuten 3723 is row 37, cell 23, adding 0x20 to each
      // gives JIS 0x45 0x37, and setting the high bit of both gives EUC 0xC5B7.
      for (int[] row : table) {
         assertEquals(row[1], JisCodec.jisEscapedCode(row[0]));
         assertEquals(row[0], JisCodec.jisEscapeToChar(row[1]));
         assertEquals(row[2], JisCodec.sjisCodeFromChar(row[0]));
         assertEquals(row[0], JisCodec.charFromSjisWord(row[2]));
         assertEquals(row[3], JisCodec.eucCodeFromChar(row[0]));
         assertEquals(row[0], JisCodec.charFromEucWord(row[3]));
         assertEquals(row[4], JisCodec.kutenFromChar(row[0]));
         assertEquals(row[0], JisCodec.charFromKuten(row[4]));
      }
   }

   @Test
   public void charOutsideTheTableGivesZero() {
      // 'A' is ASCII, so each encoder answers 0, the value that marks no table entry.
      assertEquals(0, JisCodec.jisEscapedCode('A'));
      assertEquals(0, JisCodec.sjisCodeFromChar('A'));
      assertEquals(0, JisCodec.eucCodeFromChar('A'));
   }
}
