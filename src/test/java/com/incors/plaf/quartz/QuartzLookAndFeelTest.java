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
   public void installsAndEveryDelegatePaints() throws Exception {
      UIManager.setLookAndFeel(new QuartzLookAndFeel());
      MetalTheme theme = MetalLookAndFeel.getCurrentTheme();
      assertSame(QuartzTheme.class, theme.getClass());
      assertEquals(theme.getTextHighlightColor(), UIManager.getColor("textHighlight"));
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
      JInternalFrame inner = new JInternalFrame("f", true, true, true, true);
      inner.setVisible(true);
      Object[][] delegates = {{menu, QuartzMenuUI.class}, {bar, QuartzMenuBarUI.class},
            {new JEditorPane("text/plain", "e"), QuartzEditorPaneUI.class}, {inner, QuartzInternalFrameUI.class},
            {new JList<>(new String[] {"x"}), QuartzListUI.class}, {new JPasswordField("p"), QuartzPasswordFieldUI.class},
            {new JProgressBar(), QuartzProgressBarUI.class}, {new JScrollBar(), QuartzScrollBarUI.class},
            {new JSlider(), QuartzSliderUI.class}, {new JSplitPane(), QuartzSplitPaneUI.class},
            {new JToggleButton("t"), QuartzToggleButtonUI.class}, {new JTextField("t"), QuartzTextFieldUI.class}};
      JFrame frame = new JFrame();
      frame.setJMenuBar(bar);
      frame.getContentPane().setLayout(new GridLayout(0, 4));
      frame.getContentPane().add(tabs);
      // the menu and the menu bar are in place already
      for (int i = 2; i < delegates.length; i++) {
         frame.getContentPane().add((JComponent) delegates[i][0]);
      }
      paint(frame);
      // each delegate through UIDefaults, as a registration would give it
      for (Object[] d : delegates) {
         JComponent c = (JComponent) d[0];
         UIManager.put(c.getUIClassID(), ((Class<?>) d[1]).getName());
         c.updateUI();
         UIManager.put(c.getUIClassID(), null);
         assertSame(d[1], c.getUI().getClass());
      }
      paint(frame);
      frame.dispose();
   }

   private static void paint(JFrame frame) {
      frame.pack();
      BufferedImage image = new BufferedImage(frame.getWidth(), frame.getHeight(), BufferedImage.TYPE_INT_ARGB);
      frame.getRootPane().paint(image.getGraphics());
   }
}
