package com.incors.font;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class VectorFontTest {
   // one glyph 'A': advance 200, one stroke 100 wide from (100,-300) down to the baseline (100,0)
   private static GlyphSource barFont() throws Exception {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      out.writeShort(1); out.writeShort(30); out.writeShort(440);
      out.writeInt(1);
      out.writeInt('A');
      short[] glyph = {200, 1, 100, 1, 100, -300, Glyph.CMD_LINE, 100, 0};
      out.writeInt(glyph.length);
      for (short s : glyph) out.writeShort(s);
      GlyphSource gs = new GlyphSource();
      gs.readFromStream(new ByteArrayInputStream(bytes.toByteArray()));
      return gs;
   }

   @Test
   public void labelMeasuresAndDrawsVectorGlyphs() throws Exception {
      Font font = new VectorFont("bar", barFont(), Font.PLAIN, 35);  // scale 1/10
      BufferedImage image = new BufferedImage(40, 44, BufferedImage.TYPE_INT_RGB);
      SwingUtilities.invokeAndWait(() -> {
         BuildFlags label = new BuildFlags();
         label.setFont(font);
         label.setForeground(Color.black);
         label.setText("AA");
         // two advances of 20; ascent 35 plus descent 9
         assertEquals(new Dimension(40, 44), label.getPreferredSize());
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
      assertEquals(Color.white.getRGB(), image.getRGB(20, 20));
      assertEquals(Color.white.getRGB(), image.getRGB(10, 40));
   }
}
