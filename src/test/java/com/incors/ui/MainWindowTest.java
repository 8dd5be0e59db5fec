/*
 * Launches the whole program once on its own thread, accepts the licence agreement and shares the
 * main window and its menu bar with the tests. The tests check the window's tabs and menus, open
 * each menu item's window through a helper that spots new or modal windows and then hide it, and
 * enter a registration key that is refused.
 */
package com.incors.ui;

import static com.incors.ui.SelectionPanelTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicArrowButton;

import org.junit.BeforeClass;
import org.junit.Test;

import com.incors.app.AgreementDialog;
import com.incors.app.ConsoleDialog;
import com.incors.app.HelpBrowser;
import com.incors.d.KeyEntryDialog;

import unnamed.Tejina;

/** The program as it starts: the licence agreement, then the main window with its tabs and menus. */
public class MainWindowTest {
   /**
    * Set once by start and read by each test, so all tests act on one running program.
    */
   static MainWindow frame;
   static JMenuBar menus;

   @BeforeClass
   public static void start() throws Exception {
      // main runs on another thread so this one can answer the agreement dialog it shows.
      new Thread(() -> Tejina.main(new String[0])).start();
      AgreementDialog agreement = Screen.showing(AgreementDialog.class);
      Screen.edt(() -> {
         // The first radio button is selected and each button is clicked except arrow buttons,
         // which belong to scroll bars and combo boxes.
         Screen.first(agreement, JRadioButton.class).setSelected(true);
         for (JButton b : Screen.all(agreement, JButton.class)) {
            if (!(b instanceof BasicArrowButton)) {
               b.doClick();
            }
         }
      });
      frame = Screen.showing(MainWindow.class);
      menus = Screen.first(frame, JMenuBar.class);
   }

   @Test
   public void theStartBuildsTheWindowWithItsTabsAndMenus() throws Exception {
      JTabbedPane tabs = Screen.first(frame, JTabbedPane.class);
      assertEquals(4, tabs.getTabCount());
      // five menus, then the glue and the registration reminder
      assertEquals(7, menus.getComponentCount());
      assertTrue(menus.getMenu(0) instanceof RecentCharMenu && menus.getMenu(4).getItemCount() == 5);
      assertTrue(tabs.getComponentAt(0) instanceof CharSearchPanel && tabs.getComponentAt(1) instanceof SelectionPanel
            && tabs.getComponentAt(2) instanceof TextEditorPanel && tabs.getComponentAt(3) instanceof NumberConversionPanel);
      // the character that a start without settings shows
      assertEquals('\u5929', frame.getSession().getCode());
   }

   // clicks a menu item and answers the window that its handler opens
   private static Window opens(JMenuItem item) throws Exception {
      // A snapshot of the windows that exist before the click: a window counts as opened when it
      // is new, or when it is a showing modal dialog other than the main window, which catches a
      // dialog that already existed.
      Set<Window> before = new HashSet<>(Arrays.asList(Window.getWindows()));
      SwingUtilities.invokeLater(item::doClick);
      // Polls 100 times at 50 ms, about five seconds, before giving up.
      for (int i = 0; i < 100; i++) {
         for (Window w : Window.getWindows()) {
            if (w.isShowing() && (!before.contains(w) || w instanceof Dialog && ((Dialog)w).isModal() && w != frame)) {
               return w;
            }
         }
         Thread.sleep(50);
      }
      throw new AssertionError("nothing opened");
   }

   private static void close(Window w) throws Exception {
      Screen.edt(() -> w.setVisible(false));
   }

   @Test
   public void eachMenuItemReachesItsHandler() throws Exception {
      JMenu file = menus.getMenu(1), view = menus.getMenu(2), options = menus.getMenu(3), help = menus.getMenu(4);

      // print: the printer's own dialog comes first; export: the file chooser with its sizes; copy: the clipboard
      close(opens(file.getItem(0)));
      Window export = opens(file.getItem(1));
      assertTrue(Screen.all(export, JFileChooser.class).size() == 1);
      close(export);
      Screen.edt(file.getItem(2)::doClick);
      // Copy puts the current character, U+5929 as the program started, on the system clipboard.
      assertEquals("\u5929", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));

      Window handwriting = opens(view.getItem(0));
      assertTrue(handwriting instanceof HandwritingWindow);
      close(handwriting);
      // Each of the first four options items opens a settings dialog.
      for (int i = 0; i < 4; i++) {
         Window settings = opens(options.getItem(i));
         assertTrue(settings instanceof SettingsDialog);
         close(settings);
      }

      Window browser = opens(help.getItem(0));
      assertTrue(browser instanceof HelpBrowser);
      close(browser);
      Window about = opens(help.getItem(1));
      assertTrue(about instanceof AboutDialog);
      close(about);
      // The third help item opens the app package's AboutDialog, a different class from the one
      // the second item opens.
      Window system = opens(help.getItem(2));
      assertTrue(system instanceof com.incors.app.AboutDialog);
      close(system);
      Screen.edt(help.getItem(3)::doClick);
      Window console = Screen.showing(ConsoleDialog.class);
      // the console holds what the program printed since the window was built: the font file that the style context misses
      assertTrue(Screen.first(console, JTextArea.class).getText().contains("FontFactory.loadFontFile"));
      close(console);
   }

   @Test
   public void anEnteredKeyIsRefusedAndTheProgramStaysUnregistered() throws Exception {
      // the registration item and the reminder are there while unregistered
      JMenu help = menus.getMenu(4);
      // The last help item is the registration item, and the last label in the menu bar is the
      // reminder.
      JMenuItem register = help.getItem(help.getItemCount() - 1);
      List<JLabel> labels = Screen.all(menus, JLabel.class);
      assertTrue(labels.get(labels.size() - 1).isVisible());

      JDialog confirm = (JDialog)opens(register);
      // Setting YES on the option pane answers the confirmation, after which the key entry dialog
      // appears.
      Screen.edt(() -> Screen.first(confirm, JOptionPane.class).setValue(JOptionPane.YES_OPTION));
      KeyEntryDialog keys = Screen.showing(KeyEntryDialog.class);
      Screen.edt(() -> {
         Screen.first(keys, JTextField.class).setText("ABCD-1234-EFGH-5678");
         // The first button submits the typed key; the dialog closing shows the entry was handled.
         Screen.all(keys, JButton.class).get(0).doClick();
      });
      waitFor(() -> !keys.isShowing());

      // A refused key leaves the program as it was: no services, the registration item still last,
      // the reminder still showing and the same current character.
      assertNull(Tejina.getServices());
      assertSame(register, help.getItem(help.getItemCount() - 1));
      assertTrue(labels.get(labels.size() - 1).isVisible());
      assertEquals('\u5929', frame.getSession().getCode());
   }
}
