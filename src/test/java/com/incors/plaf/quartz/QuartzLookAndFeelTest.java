/*
 * Installs QuartzLookAndFeel and checks that Metal's current theme becomes a QuartzTheme whose
 * colours fill the UIManager defaults. Then it builds a frame with menus, tabs, split panes, an
 * internal frame and other controls, and paints it into an image, so their UI delegates install
 * and paint without an exception.
 */
package com.incors.plaf.quartz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.GridLayout;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JScrollBar;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

import org.junit.Test;

public class QuartzLookAndFeelTest {
   @Test
   public void installsItsThemeAndPaintsAsTheProgramInstallsIt() throws Exception {
      // as Tejina.main installs it
      UIManager.setLookAndFeel(new QuartzLookAndFeel());
      MetalTheme theme = MetalLookAndFeel.getCurrentTheme();
      assertSame(QuartzTheme.class, theme.getClass());
      assertEquals(theme.getTextHighlightColor(), UIManager.getColor("textHighlight"));
      // The text highlight is translucent, with alpha 160 of 255.
      assertEquals(160, UIManager.getColor("textHighlight").getAlpha());
      assertEquals(theme.getMenuSelectedBackground(), UIManager.getColor("MenuItem.selectionBackground"));
      assertEquals(theme.getControl(), UIManager.getColor("control"));

      JMenuBar bar = new JMenuBar();
      JMenu menu = new JMenu("m");
      menu.add(new JMenuItem("i"));
      bar.add(menu);
      JTabbedPane tabs = new JTabbedPane();
      tabs.addTab("a", new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JList<>(new String[] {"x"}), new JSlider()));
      tabs.addTab("b", new JTextField("t"));
      // The four flags make the internal frame resizable, closable, maximizable and iconifiable,
      // so its title bar builds each button; setVisible is needed because internal frames start
      // hidden.
      JInternalFrame inner = new JInternalFrame("f", true, true, true, true);
      inner.setVisible(true);
      JComponent[] components = {new JEditorPane("text/plain", "e"), inner, new JList<>(new String[] {"x"}),
            new JPasswordField("p"), new JProgressBar(), new JScrollBar(), new JSlider(), new JSplitPane(),
            new JToggleButton("t"), new JTextField("t")};
      JFrame frame = new JFrame();
      frame.setJMenuBar(bar);
      // Zero rows with four columns lets the grid add rows as needed for the tabs and the ten
      // components.
      frame.getContentPane().setLayout(new GridLayout(0, 4));
      frame.getContentPane().add(tabs);
      for (JComponent c : components) {
         frame.getContentPane().add(c);
      }
      paint(frame);
      frame.dispose();
   }

   /**
    * Packing gives each component its preferred size; the root pane, menu bar included, is then
    * painted into an ARGB image of the frame's size, which runs the delegates' paint code without
    * showing the frame.
    */
   private static void paint(JFrame frame) {
      frame.pack();
      BufferedImage image = new BufferedImage(frame.getWidth(), frame.getHeight(), BufferedImage.TYPE_INT_ARGB);
      frame.getRootPane().paint(image.getGraphics());
   }
}
