package com.incors.ui;

import static com.incors.ui.SelectionPanelTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JLabel;

import org.junit.Test;

import com.incors.drawing.TransportPanel;

/** The stroke-order animation of the info panel, driven by its transport buttons. */
public class StrokeAnimationTest {
   // advance, stroke count, then each stroke: width, segment count, start x and y, segments (1: a line to x, y)
   static final short[] GLYPH = {350, 2, 30, 1, 50, -175, 1, 300, -175, 30, 1, 175, -330, 1, 175, -20};

   private static void click(JLabel button) throws Exception {
      Screen.edt(() -> button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_CLICKED,
            System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
   }

   private static boolean inked(AnimatedImagePanel panel, int x, int y) throws Exception {
      BufferedImage image = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
      Screen.edt(() -> panel.paint(image.getGraphics()));
      Color c = new Color(image.getRGB(x, y));
      return c.getRed() < 60 && c.getGreen() < 60 && c.getBlue() < 60;
   }

   private static String enabled(List<JLabel> buttons) {
      String states = "";
      for (JLabel b : buttons) {
         states += b.isEnabled() ? "1" : "0";
      }
      return states;
   }

   @Test
   public void theTransportPlaysStepsAndRewindsTheStrokes() throws Exception {
      AnimatedImagePanel panel = new AnimatedImagePanel();
      TransportPanel transport = new TransportPanel(panel);
      List<JLabel> buttons = Screen.all(transport, JLabel.class);
      JLabel rewind = buttons.get(0), back = buttons.get(1), play = buttons.get(2), forward = buttons.get(3);
      Screen.edt(() -> {
         panel.setSize(160, 160);
         panel.showGlyph('x', GLYPH);
      });
      assertEquals("00100", enabled(buttons));

      // play, then pause at once: the first stroke is the current one
      click(play);
      assertEquals("11111", enabled(buttons));
      click(play);
      Thread.sleep(500);

      // the horizontal first stroke lies at y 60, the vertical second one at x 80
      click(forward);
      assertTrue(inked(panel, 50, 60));
      assertFalse(inked(panel, 80, 30));
      click(back);
      assertFalse(inked(panel, 50, 60));
      click(forward);
      click(rewind);
      assertFalse(inked(panel, 50, 60));

      // playing on runs to the last stroke and stops
      click(play);
      waitFor(() -> enabled(buttons).equals("00100"));
   }
}
