/*
 * Lets the user look up characters by a stroke count and a radical number, and shows the one
 * picked. updateResults reads both fields, asks the Editor for matching characters and fills the
 * result list through showResults. Picking a result asks the Editor for that character's position
 * and writes it back into the two fields and the large info label. Listener classes reach the
 * private handlers through the static entry points, and FontManager calls apply, so every font
 * change is redrawn at 24 points. setDictionary must come before any search, because updateResults
 * calls the dictionary without a null check.
 */
package com.incors.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;

import com.incors.font.VectorFontLabel;
import com.incors.font.ResultList;
import com.incors.swing.AntialiasedCellRenderer;
import com.incors.swing.FontApplier;
import com.incors.swing.RadixTextField;

public class SearchPanel extends JPanel implements FontApplier {
  private Editor dictionary;
  /**
   * The last position returned; it is passed back to getPosition with the next selection.
   */
  private CursorPosition currentEntry = null;
  
  /**
   * Placeholder model that stands in while the real one is refilled.
   */
  private DefaultListModel emptyModel = new DefaultListModel();
  
  private VectorFontLabel infoLabel = new VectorFontLabel();
  private JLabel captionLabel = new JLabel();
  private RadixTextField radicalField = new RadixTextField(10,2);
  private JScrollPane resultScroll = new JScrollPane();
  private ResultList resultList = new ResultList();
  private JLabel inputLabel = new JLabel();
  private RadixTextField strokeField = new RadixTextField(10,3);

  public SearchPanel() {
    try {
      initComponents();
      initResultList();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void initComponents() throws Exception {
    this.setLayout(new GridBagLayout());
    infoLabel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    infoLabel.setForeground(Color.black);
    infoLabel.setPreferredSize(new Dimension(35, 35));
    infoLabel.setHorizontalAlignment(SwingConstants.CENTER);
    captionLabel.setText(ResourceBundle.getBundle(decode("")).getString(decode("")));
    resultScroll.setPreferredSize(new Dimension(50, 50));
    resultScroll.setOpaque(false);
    this.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
    strokeField.addKeyListener(new ClearRadicalKeyListener(this));
    radicalField.addKeyListener(new ClearStrokesKeyListener(this));
    resultList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    resultList.addListSelectionListener(new SearchSelectionListener(this));
    ((DefaultListCellRenderer)(resultList.getCellRenderer())).setOpaque(false);
    inputLabel.setText(ResourceBundle.getBundle(decode("")).getString(decode("")));
    this.add(infoLabel,
             new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                    new Insets(5, 0, 0, 0), 0, 0));
    this.add(inputLabel,      new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 0), 0, 0));
    this.add(strokeField,      new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
    this.add(captionLabel,       new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));
    this.add(radicalField,      new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 1, 0), 0, 0));
    // The result list spans all five rows of column 1, to the right of the label and field stack.
    this.add(resultScroll,      new GridBagConstraints(1, 0, 1, 5, 0.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 10, 0, 0), 0, 0));
    resultScroll.getViewport().add(resultList, null);
    setFont(FontManager.resolveFont().deriveFont(24f));
    // Registers for font changes; FontManager then calls apply.
    FontManager.addFontListener(this);
  }

  private void initResultList() {
    resultList.setModel(new DefaultListModel());
    resultList.setCellRenderer(new AntialiasedCellRenderer());
    resultList.setAntialias(true);
  }

  public void setDictionary(Editor dictionary) {
    this.dictionary = dictionary;
    reset();
  }

  private void showResults(char[] result) {
    DefaultListModel rModel = (DefaultListModel)resultList.getModel();
    // Detach the model while it is refilled
    resultList.setModel(emptyModel);
    // While the list is detached, clearing and adding fire their events to a model that no list is
    // watching, so the list updates once when the model is set back.
    rModel.clear();
    for (int i=0, l=result.length; i<l; i++) {
      // Each char becomes a one-character String, which resultList_valueChanged later reads back
      // with charAt(0).
      rModel.addElement(""+result[i]);
    }
    resultList.setModel(rModel);
    if (resultList.getModel().getSize() > 0)
      resultList.ensureIndexIsVisible(0);
  }

  private void clearRadical(KeyEvent e) {
    radicalField.setText("");
    updateResults();
  }

  private void clearStrokes(KeyEvent e) {
    strokeField.setText("");
    updateResults();
  }

  private void updateResults() {
    // An empty field is read as 0; when both fields are 0, the unfiltered case is handled below.
    int rStrokes = strokeField.getText().equals("") ? 0 : Integer.parseInt(strokeField.getText());
    int rRadical = radicalField.getText().equals("") ? 0 : Integer.parseInt(radicalField.getText());
    char[] result = dictionary.getChars(rRadical, rStrokes);
    if (rRadical == 0 && rStrokes == 0) {
      // Without any filter a blank entry comes first
      char[] trueResult = new char[result.length + 1];
      // Example: getChars returns 3 chars, trueResult gets 4, the copy fills indices 1 to 3, and
      // index 0 becomes a space.
      System.arraycopy(result, 0, trueResult, 1, result.length);
      result = trueResult;
      result[0] = ' ';
    }
    showResults(result);
  }

  private void resultList_valueChanged(ListSelectionEvent e) {
    // Skips events where the selection was cleared, which gives index -1.
    if (resultList.getSelectedIndex() > -1) {
      // The selected row's single character, together with the previous position, goes to
      // getPosition, and the result replaces currentEntry.
      currentEntry = dictionary.getPosition(((String)resultList.getSelectedValue()).charAt(0), currentEntry);
      String label = currentEntry.getLabel();
      infoLabel.setToolTipText(label);
      // A positive line fills the radical field with the column and the stroke field with the
      // line; otherwise, all three displays are cleared.
      if (currentEntry.getLine() > 0) {
        radicalField.setText(currentEntry.getColumn() + "");
        strokeField.setText(currentEntry.getLine() + "");
        infoLabel.setText(currentEntry.toString());
      }
      else {
        radicalField.setText("");
        strokeField.setText("");
        infoLabel.setText("");
      }
    }
  }

  public void reset() {
    strokeField.setText("");
    radicalField.setText("");
    infoLabel.setText("");
    // With both fields empty, this lists every character after a blank row.
    updateResults();
    // Selecting row 0, the blank row, notifies the selection listener added in initComponents.
    resultList.setSelectedIndex(0);
  }

  public CursorPosition getCurrentEntry() {
    return currentEntry;
  }

  /**
   * Overrides JComponent.setFont to restyle the list and the label rather than the panel itself.
   * The null check is needed because the JPanel constructor can call setFont before this class's
   * field initializers have run, while resultList is still null.
   */
  public void setFont(Font font) {
    if (resultList != null) {
      // Only the family and style are kept, and the size is always 24; for example, a 12pt font
      // becomes 24pt.
      Font font2 = font.deriveFont(24f);
      resultList.setFont(font2);
      infoLabel.setFont(font2);
    }
  }

  /**
   * The category argument is ignored; every font change goes to setFont.
   */
  public void apply(String category, Font font) {
    setFont(font);
  }

  // Entry points for the listener classes
  static void handleResultListChanged(SearchPanel panel, ListSelectionEvent e) {
    panel.resultList_valueChanged(e);
  }

  static void handleClearStrokes(SearchPanel panel, KeyEvent e) {
    panel.clearStrokes(e);
  }

  static void handleClearRadical(SearchPanel panel, KeyEvent e) {
    panel.clearRadical(e);
  }
  
  /**
   * XORs each character with one of five key characters chosen by its index mod 5; applying it
   * twice restores the input.
   */
  private static String decode(String enc) {
    char[] dec = enc.toCharArray();
    for (int i=0, l=dec.length; i<l; i++)
      switch (i % 5) {
        case  0: dec[i] ^= ','; break;
        case  1: dec[i] ^= '\003'; break;
        case  2: dec[i] ^= '@'; break;
        case  3: dec[i] ^= '\031'; break;
        default: dec[i] ^= 'E'; break;
      }
    return new String(dec);
  }
}
