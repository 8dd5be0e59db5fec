/*
 * Each test builds one control on its own and checks what it shows: the preview's button delegate,
 * the pixels a text icon and a path label ink, the card panel's visible card and preferred size,
 * and a renderer's text and colour while a static flag is set.
 */
package com.incors.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.incors.drawing.PathLabel;

/** Controls that a caller creates: the look-and-feel chooser's preview, the text icon, the path label, the card panel and the cell renderer. */
public class ControlsTest {
   @Test
   public void theChooserPreviewsALookWhosePackageJava17DoesNotExport() throws Exception {
      LookAndFeelPanel panel = new LookAndFeelPanel();
      // Selecting a look by its display name on the event thread sets up the preview, whose first
      // child must then carry Motif's button delegate.
      SwingUtilities.invokeAndWait(() -> panel.list.setSelectedValue("CDE/Motif", false));
      assertEquals("MotifButtonUI", ((javax.swing.JButton)panel.preview.getComponent(0)).getUI().getClass().getSimpleName());
   }

   @Test
   public void theTextIconInksOnlyItsOwnBox() {
      TextIcon icon = new TextIcon("Agy", new Font("Dialog", Font.PLAIN, 30), Color.black);
      int height = icon.getIconHeight();
      // The image is three icon heights tall and the icon is painted at y = height, so with height
      // h only rows h to 2h - 1 may hold ink; any pixel above or below must stay fully transparent
      // (0).
      BufferedImage image = new BufferedImage(icon.getIconWidth(), 3 * height, BufferedImage.TYPE_INT_ARGB);
      icon.paintIcon(null, image.getGraphics(), 0, height);
      for (int y = 0; y < image.getHeight(); y++) {
         for (int x = 0; x < image.getWidth(); x++) {
            assertTrue(image.getRGB(x, y) == 0 || y >= height && y < 2 * height);
         }
      }
   }

   @Test
   public void thePathLabelDrawsEachSubpathFromWhereTheLastEnds() {
      PathLabel label = new PathLabel();
      label.setText("ab");
      // two subpaths of width 3: a line along y=10, then one along y=60
      label.setCommands(new short[] {2, 3, 1, 10, 10, 1, 90, 10, 3, 1, 10, 60, 1, 90, 60});
      label.setSize(100, 100);
      BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
      label.paint(image.getGraphics());
      // Points midway along each line, at x 50, must be inked at both y 10 and y 60, so both
      // subpaths were drawn.
      assertTrue(image.getRGB(50, 10) != 0 && image.getRGB(50, 60) != 0);
   }

   @Test
   public void theCardPanelShowsOneCardAndSizesItInsideItsBorder() {
      CardPanel cards = new CardPanel();
      JPanel unnamed = new JPanel(), first = new JPanel(), second = new JPanel();
      unnamed.setPreferredSize(new Dimension(100, 50));
      // showComponent puts the unnamed card in the panel ahead of the named ones added next.
      cards.showComponent(unnamed);
      cards.add(first, "first");
      cards.add(second, "second");
      // a card without a name comes before the one asked for
      cards.showByName("second");
      assertTrue(second.isVisible() && !unnamed.isVisible());
      cards.setBorder(BorderFactory.createEmptyBorder(5, 6, 7, 8));
      // The preferred size is the largest card, the unnamed 100 by 50, plus the border: 100 + 6 +
      // 8 = 114 wide and 50 + 5 + 7 = 62 high.
      assertEquals(new Dimension(114, 62), cards.getPreferredSize());
      cards.showFirst();
      // Removing index 0, the card showFirst has just shown, must still leave one of the others
      // visible.
      cards.remove(0);
      assertTrue(first.isVisible() || second.isVisible());
   }

   @Test
   public void theCellRendererShowsTheCellWhateverTheSharedFlag() {
      JList list = new JList(new String[] {"a", "b"});
      try {
         // debugFlag is static and shared, so it is reset in finally to keep it from leaking into
         // other tests.
         TwoLineBorder.debugFlag = 1;
         // Index 1 is rendered selected and focused, so the label must take the list's selection
         // background.
         JLabel cell = (JLabel) new AntialiasedCellRenderer().getListCellRendererComponent(list, "b", 1, true, true);
         assertEquals("b", cell.getText());
         assertEquals(list.getSelectionBackground(), cell.getBackground());
      } finally {
         TwoLineBorder.debugFlag = 0;
      }
   }
}
