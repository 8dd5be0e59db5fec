/*
 * Builds each lookup panel on an Editor and drives it as a user would, on the event thread: the
 * stroke and radical search, the info panel's linked entries and meanings, the Unicode conversion
 * fields, the recent and history menu, and the dictionary options. Screen finds components by type
 * and runs code on the event thread, and waitFor polls where a panel answers later.
 */
package com.incors.ui;

import static com.incors.ui.SelectionPanelTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.incors.swing.NumberField;
import com.incors.swing.RadixTextField;
import com.incors.swing.ToolTipList;

/** The panels that look characters up in the Editor's shipped table. */
public class DictionaryPanelsTest {
   /**
    * Copies each list element's string form, in list order.
    */
   private static List<String> contents(JList list) {
      List<String> values = new ArrayList<>();
      for (int i = 0; i < list.getModel().getSize(); i++) {
         values.add(list.getModel().getElementAt(i).toString());
      }
      return values;
   }

   @Test
   public void searchByStrokesAndByRadicalFindsCharactersAndAClickSelects() throws Exception {
      Editor editor = new Editor(false);
      CharSearchPanel panel = new CharSearchPanel(null);
      panel.setSearcher(editor);
      JList results = Screen.first(panel, JList.class);

      // 3 to 4 strokes take in 山 and 口 with three and 天 and 木 with four, but leave out 林 with its
      // eight.
      Screen.edt(() -> Screen.first(panel, NumberField.class).setText("3-4"));
      assertTrue(contents(results).containsAll(List.of("山", "口", "天", "木")));
      assertFalse(contents(results).contains("林"));

      // the radical picker, as its button opens it
      Screen.edt(() -> Screen.first(panel, NumberField.class).setText(""));
      // The button is clicked later on the event thread, so this thread stays free to wait for the
      // dialog it opens.
      SwingUtilities.invokeLater(Screen.button(panel, PickButtonListener.class)::doClick);
      ChoiceDialog dialog = Screen.showing(ChoiceDialog.class);
      Screen.edt(() -> {
         Screen.first(dialog, JList.class).setSelectedValue("口", false);
         Screen.button(dialog, ChoiceOkListener.class).doClick();
      });
      // The radical 口 lists 口, 右 and 名 in that order; the list is filled after the dialog's OK,
      // hence the polling.
      waitFor(() -> contents(results).equals(List.of("口", "右", "名")));

      Screen.edt(() -> results.setSelectedIndex(1));
      // Selecting 右 at index 1 makes it the editor's current character.
      assertEquals('右', editor.getCode());
   }

   @Test
   public void anEntryHighlightsItsMeaningsAndAMeaningItsEntries() throws Exception {
      Editor editor = new Editor(false);
      InfoPanel info = new InfoPanel();
      info.setModel(editor);
      editor.applyCell('上', null);
      AntialiasedTextPanel entries = Screen.first(info, AntialiasedTextPanel.class);
      // The second ToolTipList in the panel is the meanings list.
      ToolTipList meanings = (ToolTipList)Screen.all(info, ToolTipList.class).get(1);
      JFrame frame = new JFrame();
      Screen.edt(() -> {
         frame.add(info);
         frame.pack();
         frame.setVisible(true);
      });

      // the entry "ue" comes after the header, JOU, SHOU and the second header
      Screen.edt(entries::requestFocusInWindow);
      // Focus is requested and then awaited before each selection, as a click would give it, since
      // focus arrives after the request returns.
      waitFor(entries::hasFocus);
      Screen.edt(() -> entries.setSelectedIndex(4));
      // Selecting the kun entry ue highlights its meaning, above.
      assertEquals("[above]", meanings.getSelectedValuesList().toString());

      Screen.edt(meanings::requestFocusInWindow);
      waitFor(meanings::hasFocus);
      // Selecting the fourth meaning highlights the reading it belongs to, ageru.
      Screen.edt(() -> meanings.setSelectedValue(meanings.getModel().getElementAt(3), false));
      assertEquals("[ageru]", entries.getSelectedValuesList().toString());

      // with the readings in kana, an on reading is written in katakana and a kun reading in hiragana
      Screen.edt(() -> info.setPanelVisible(true));
      assertEquals("ジョウ", shown(entries, 1));
      assertEquals("うえ", shown(entries, 4));
      Screen.edt(frame::dispose);
   }

   /**
    * Renders the cell unselected and unfocused through the list's own renderer and answers the
    * label's text, the string the list displays.
    */
   private static String shown(JList list, int index) {
      return ((JLabel)list.getCellRenderer().getListCellRendererComponent(list,
            list.getModel().getElementAt(index), index, false, false)).getText();
   }

   @Test
   public void aUnicodeCodeTypedInTheConversionTabSelectsItsCharacter() throws Exception {
      Editor editor = new Editor(false);
      NumberConversionPanel panel = new NumberConversionPanel();
      panel.setModel(editor);
      RadixTextField hex = null;
      // The hex field is the one whose first key listener is a HexKeyListener; if several match,
      // the last one wins.
      for (RadixTextField field : Screen.all(panel, RadixTextField.class)) {
         if (field.getKeyListeners()[0] instanceof HexKeyListener) {
            hex = field;
         }
      }
      RadixTextField field = hex;
      // The first conversion field is the decimal one.
      RadixTextField decimal = Screen.first(panel, RadixTextField.class);

      // 0x5C71 is 5*4096 + 12*256 + 7*16 + 1 = 23665, the code of 山.
      type(field, "5C71");
      assertEquals('山', editor.getCode());
      assertEquals("23665", decimal.getText());

      // emptying the field is a harmless mistake: the other fields clear
      type(field, "");
      assertEquals("", decimal.getText());
      assertEquals('山', editor.getCode());
   }

   /**
    * Sets the text on the event thread, then calls the first key listener's keyReleased with a
    * synthetic 0 key, which starts the conversion a typed key would.
    */
   private static void type(RadixTextField field, String text) throws Exception {
      Screen.edt(() -> {
         field.setText(text);
         field.getKeyListeners()[0].keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
      });
   }

   @Test
   public void theRecentMenuAddsAppliesAndRemovesAndTheHistoryGoesBack() throws Exception {
      Editor editor = new Editor(false);
      RecentCharMenu menu = new RecentCharMenu();
      menu.setCharProvider(editor);
      editor.applyCell('山', null);

      // The second item adds the current character, 山, to the recent submenu that then sits at
      // index 2.
      Screen.edt(menu.getItem(1)::doClick);
      JMenu recent = (JMenu)menu.getItem(2);
      assertEquals("山", recent.getText());

      editor.applyCell('木', null);
      // With 木 current, the first recent entry brings 山 back.
      Screen.edt(recent.getItem(0)::doClick);
      assertEquals('山', editor.getCode());
      // The submenu's second entry removes the character; with nothing left to recall the submenu
      // goes, leaving two items.
      Screen.edt(recent.getItem(1)::doClick);
      assertEquals(2, menu.getItemCount());

      // the history holds the characters visited before the current one
      editor.applyCell('川', null);
      JMenu history = (JMenu)menu.getItem(0);
      assertEquals("[川, 山, 木]", List.of(editor.getCell().toString(),
            history.getItem(0).getText(), history.getItem(1).getText()).toString());
      // The second history entry is 木, two steps back.
      Screen.edt(history.getItem(1)::doClick);
      assertEquals('木', editor.getCode());
   }

   @Test
   public void theDictionaryOptionsChangeWhatTheTableAnswers() throws Exception {
      Editor editor = new Editor(false);
      OptionsPanel options = (OptionsPanel)editor.getOptionsPanel();
      List<JCheckBox> boxes = Screen.all(options, JCheckBox.class);
      Screen.edt(() -> {
         // The options are reset, the first and third boxes cleared, and onAction applies them,
         // all in one event-thread call.
         options.resetState();
         boxes.get(0).setSelected(false);
         boxes.get(2).setSelected(false);
         options.onAction();
      });

      // The two cleared boxes drop kanji such as 山 and hiragana such as あ, while katakana like ア
      // stay, so the table refuses 山 and disables its cell.
      String all = new String(editor.getCharsForRange(0, 0, 0, "", ""));
      assertFalse(all.contains("山") || all.contains("あ"));
      assertTrue(all.contains("ア"));
      assertFalse(editor.isCharAllowed('山'));
      assertFalse(editor.findCell('山').isEnabled());
   }
}
