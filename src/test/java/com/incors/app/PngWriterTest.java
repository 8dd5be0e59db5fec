/*
 * Writes a small gray image through PngWriter into memory, reads the bytes back with ImageIO and
 * checks the size and each pixel's value.
 */
package com.incors.app;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;

public class PngWriterTest {
   @Test
   public void writesAPngThatReadsBackWithTheSamePixels() throws Exception {
      BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
      for (int y = 0; y < 2; y++)
         for (int x = 0; x < 3; x++) {
            // Each pixel gets a distinct gray v with equal red, green and blue: (0,0) is 5, (1,0)
            // is 45, and (2,1) is 40*5+5 = 205, all below 256.
            int v = 40 * (x + 3 * y) + 5;
            image.setRGB(x, y, v << 16 | v << 8 | v);
         }
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      PngWriter.writeStream(image, out);
      BufferedImage read = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
      assertEquals(3, read.getWidth());
      assertEquals(2, read.getHeight());
      // Because the pixels are gray, the low byte of each original RGB equals the decoded raster's
      // first band, whether the reader returns one gray band or three colour bands.
      for (int y = 0; y < 2; y++)
         for (int x = 0; x < 3; x++)
            assertEquals(image.getRGB(x, y) & 0xff, read.getRaster().getSample(x, y, 0));
   }
}
