/*
 * These tests check printing and PNG export of a glyph by drawing the output onto a white image
 * and measuring the bounds of its dark pixels. The print test builds a PrintDialog on the default
 * PrinterJob and renders its preview into an image the size of the page. It checks that the glyph
 * spans the imageable width and sits at mid-height, then drags a resize handle and checks the
 * glyph shrinks. The export test starts saveGlyph without waiting for it, because its file chooser
 * is modal. It then picks the third radio button and a temp file in that chooser, and expects a
 * 150 pixel square PNG.
 */
package com.incors.ui;

import static com.incors.ui.SelectionPanelTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Printing and exporting the current character, as the File menu's handlers do it. */
public class PrintExportTest {
   // the bounds of the dark pixels of an image
   private static Rectangle ink(BufferedImage image) {
      // Stays null until the first dark pixel is found, so an image with no ink gives null.
      Rectangle bounds = null;
      for (int y = 0; y < image.getHeight(); y++) {
         for (int x = 0; x < image.getWidth(); x++) {
            // Only the lowest byte, the blue channel, is tested: black ink reads 0 and the white
            // background reads 255.
            if ((image.getRGB(x, y) & 0xff) < 100) {
               bounds = bounds == null ? new Rectangle(x, y, 1, 1) : bounds.union(new Rectangle(x, y, 1, 1));
            }
         }
      }
      return bounds;
   }

   private static Rectangle printed(GlyphPreviewPanel preview, PageFormat page) {
      // One image pixel per page point, with fractional page sizes truncated.
      BufferedImage image = new BufferedImage((int)page.getWidth(), (int)page.getHeight(), BufferedImage.TYPE_INT_RGB);
      Graphics2D g = image.createGraphics();
      g.setColor(Color.white);
      // A new TYPE_INT_RGB image starts black, which ink would count as dark everywhere, so it is
      // painted white first.
      g.fillRect(0, 0, image.getWidth(), image.getHeight());
      preview.print(g, page, 0);
      return ink(image);
   }

   private static void mouse(GlyphPreviewPanel preview, int id, double x, double y) throws Exception {
      // invokeAndWait lets the preview's mouse handlers finish before the next event is sent;
      // coordinates are truncated, so 123.7 becomes 123.
      Screen.edt(() -> preview.dispatchEvent(new MouseEvent(preview, id, System.currentTimeMillis(),
            InputEvent.BUTTON1_DOWN_MASK, (int)x, (int)y, 1, false, MouseEvent.BUTTON1)));
   }

   @Test
   public void thePreviewPrintsTheGlyphFittedToThePageAndAHandleResizesIt() throws Exception {
      PrintDialog dialog = new PrintDialog(null, "", true);
      PrinterJob job = PrinterJob.getPrinterJob();
      dialog.setPrinterJob(job);
      // A closed square character, so its dark bounds span the glyph's full width and height.
      dialog.setGlyph('口');
      GlyphPreviewPanel preview = Screen.first(dialog, GlyphPreviewPanel.class);
      PageFormat page = job.defaultPage();

      // the glyph fills the imageable width, centred on the page
      Rectangle glyph = printed(preview, page);
      assertEquals(page.getImageableWidth(), glyph.width, 4);
      assertEquals(page.getImageableX(), glyph.x, 3);
      assertEquals(page.getHeight() / 2, glyph.getCenterY(), 4);

      // drag the bottom right handle of the preview up and left
      Screen.edt(() -> {
         // The size and this off-screen paint both happen before getDisplayedShape is read below.
         preview.setSize(200, 200);
         preview.paint(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB).getGraphics());
      });
      Rectangle2D shown = GlyphPreviewPanel.getDisplayedShape(preview).getBounds2D();
      // Four pixels past the bottom right corner of the shape's bounds, where the test expects the
      // handle to be.
      double x = shown.getMaxX() + 4, y = shown.getMaxY() + 4;
      mouse(preview, MouseEvent.MOUSE_PRESSED, x, y);
      mouse(preview, MouseEvent.MOUSE_DRAGGED, x - 30, y - 30);
      mouse(preview, MouseEvent.MOUSE_RELEASED, x - 30, y - 30);

      Rectangle resized = printed(preview, page);
      // The 30 pixel drag in a 200 pixel preview is expected to shrink the printed glyph by more
      // than 50 points in each direction.
      assertTrue(resized.width < glyph.width - 50 && resized.height < glyph.height - 50);
      // The left edge stays within 3 points of where it was before the drag.
      assertEquals(glyph.x, resized.x, 3);
   }

   @Test
   public void anExportWritesAPngOfTheChosenSize() throws Exception {
      File file = File.createTempFile("export", ".png");
      // Deleted at once so that the length check below reads 0 until the export has written the
      // file.
      file.delete();
      TextExporter exporter = new TextExporter();
      // invokeLater rather than invokeAndWait, because the modal chooser blocks the call until it
      // closes and would hang the test.
      SwingUtilities.invokeLater(() -> exporter.saveGlyph('山', FontManager.resolveFont(), null));
      JDialog dialog = Screen.showing(JDialog.class);
      Screen.edt(() -> {
         JFileChooser chooser = Screen.first(dialog, JFileChooser.class);
         Screen.all(chooser, JRadioButton.class).get(2).setSelected(true);
         chooser.setSelectedFile(file);
         chooser.approveSelection();
      });
      waitFor(() -> file.length() > 0);

      BufferedImage image = ImageIO.read(file);
      assertEquals(150, image.getWidth());
      assertEquals(150, image.getHeight());
      // the glyph is drawn at 0.85 of the size, centred
      assertEquals(75, ink(image).getCenterY(), 3);
      // At 0.85 of 150 the glyph would be about 127 pixels tall.
      assertTrue(ink(image).height > 100);
      file.delete();
   }
}
