/*
 * Builds a two-glyph vector font in memory with GlyphSource, then checks that VectorFont, its
 * glyph vectors and metrics, and the Swing components that draw with it measure, place and paint
 * those glyphs at the scale the point size gives. Derived fonts must keep fractional sizes and be
 * reused, and a name that is no vector font falls back to a system font.
 */
package com.incors.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.text.StringCharacterIterator;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class VectorFontTest {
   // glyph 'A': advance 200, one stroke 100 wide from (100,-300) down to the baseline (100,0);
   // glyph 'B': the same stroke higher up, from (100,-340) to (100,-200)
   private static GlyphSource barFont() throws Exception {
      // The stream holds three header shorts and a glyph count, then, for each glyph, its char
      // code, its number of shorts and the shorts, in the layout GlyphSource.readFromStream reads
      // back.
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      out.writeShort(1); out.writeShort(30); out.writeShort(440);
      out.writeInt(2);
      short[][] glyphs = {{200, 1, 100, 1, 100, -300, Glyph.CMD_LINE, 100, 0},
                          {200, 1, 100, 1, 100, -340, Glyph.CMD_LINE, 100, -200}};
      // Glyph i is keyed by 'A' + i, so the first array becomes 'A' and the second 'B'.
      for (int i = 0; i < glyphs.length; i++) {
         out.writeInt('A' + i);
         out.writeInt(glyphs[i].length);
         for (short s : glyphs[i]) out.writeShort(s);
      }
      GlyphSource gs = new GlyphSource();
      gs.readFromStream(new ByteArrayInputStream(bytes.toByteArray()));
      return gs;
   }

   @Test
   public void labelMeasuresAndDrawsVectorGlyphs() throws Exception {
      Font font = new VectorFont("bar", barFont(), Font.PLAIN, 35);  // scale 1/10
      BufferedImage image = new BufferedImage(40, 44, BufferedImage.TYPE_INT_RGB);
      // The label is built, measured and painted on the event thread; invokeAndWait returns only
      // once painting is done, and a failed assertion inside it comes back as an exception that
      // fails the test.
      SwingUtilities.invokeAndWait(() -> {
         VectorFontLabel label = new VectorFontLabel();
         label.setFont(font);
         label.setForeground(Color.black);
         label.setText("AA");
         // two advances of 20; ascent 35 plus descent 9
         assertEquals(new Dimension(40, 44), label.getPreferredSize());
         // The label gets exactly its preferred size, so the bars land where the comment below
         // places them.
         label.setSize(40, 44);
         Graphics2D g = image.createGraphics();
         g.setColor(Color.white);
         g.fillRect(0, 0, 40, 44);
         label.paint(g);
         g.dispose();
      });
      // bars at x 5..15 and 25..35, from y 5 down to the baseline at 35
      assertEquals(Color.black.getRGB(), image.getRGB(10, 20));
      assertEquals(Color.black.getRGB(), image.getRGB(30, 20));
      // x 20 falls in the gap between the first bar's right edge at 15 and the second's left edge
      // at 25.
      assertEquals(Color.white.getRGB(), image.getRGB(20, 20));
      // y 40 lies below the baseline at 35, inside the descent, where no stroke reaches.
      assertEquals(Color.white.getRGB(), image.getRGB(10, 40));
   }

   @Test
   public void glyphVectorPlacesEachGlyphAfterTheOnesBeforeIt() throws Exception {
      Font font = new VectorFont("bars", barFont(), Font.PLAIN, 35);  // scale 1/10
      // A render context with no transform and with antialiasing and fractional metrics on.
      GlyphVector gv = font.createGlyphVector(new FontRenderContext(null, true, true), "AB");
      // The second glyph starts one advance of A along: 200 units at 1/10 scale is 20.
      assertEquals(20, gv.getGlyphPosition(1).getX(), 0);
      // A's bar at x 5..15, B's at 25..35
      Rectangle2D outline = gv.getOutline().getBounds2D();
      assertEquals(5, outline.getX(), 0.01);
      // From A's left edge at 5 to B's right edge at 35 is 30.
      assertEquals(30, outline.getWidth(), 0.01);
      // A reaches down to the baseline, B up to 34 above it
      Rectangle2D visual = gv.getVisualBounds();
      // B's top at -340 units scales to -34, and A ends at the baseline, 0, so the box is 34 high.
      assertEquals(-34, visual.getY(), 0.01);
      assertEquals(34, visual.getHeight(), 0.01);
      // the bounds of the two middle letters of four are two advances wide
      assertEquals(40, font.getStringBounds(new StringCharacterIterator("AAAA"), 1, 3,
            new FontRenderContext(null, true, true)).getWidth(), 0);
   }

   @Test
   public void fractionalSizesAreKeptWhenDerivingAndMeasuring() throws Exception {
      Font font = new VectorFont("halves", barFont(), Font.PLAIN, 10);
      Font derived = font.deriveFont(10.5f);
      assertEquals(10.5f, derived.getSize2D(), 0);
      // Asking again for 10.5 gives back the very same instance, so derived fonts are kept and
      // reused.
      assertSame(derived, font.deriveFont(10.5f));
      // Deriving with a style as well keeps the fractional size.
      assertEquals(10.5f, font.deriveFont(Font.BOLD, 10.5f).getSize2D(), 0);
      // 10.5 rounds to 11, yet its metrics are not those of the 11 point font
      CustomFontMetrics.forFont((VectorFont) font.deriveFont(11f));
      // The 11 point metrics are created just before, so that if metrics were shared by rounded
      // size the 10.5 point lookup would find them; the derived font must instead get metrics tied
      // to itself.
      assertSame(derived, CustomFontMetrics.forFont((VectorFont) derived).getFont());
   }

   @Test
   public void componentsGiveNoGraphicsBeforeTheyAreDisplayable() throws Exception {
      // Each component is created on the event thread and never added to a window, so it is not
      // displayable and getGraphics must answer null.
      SwingUtilities.invokeAndWait(() -> {
         assertNull(new ResultList().getGraphics());
         assertNull(new FontMenu().getGraphics());
         assertNull(new AntialiasedMenuItem().getGraphics());
         assertNull(new AntialiasedTextField().getGraphics());
         assertNull(new AntialiasedTableCellRenderer().getGraphics());
         assertNull(new AntialiasedToolTip().getGraphics());
      });
   }

   @Test
   public void aNameThatIsNoVectorFontGivesTheSystemFont() {
      // Font.SERIF is a logical font name, not one of the vector fonts, so the factory returns a
      // system font with that family.
      assertEquals(Font.SERIF, FontFactory.getFontOrSystem(Font.SERIF).getFamily());
   }
}
