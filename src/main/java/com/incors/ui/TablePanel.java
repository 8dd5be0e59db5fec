/*
 * Shows an Editor's contents in a single-selection table with no header, whose cells map back to
 * dictionary positions. setDictionary loads the RecordTableModel from the Editor, and
 * getSelectedEntry turns the selected cell into a CursorPosition through that Editor. Font changes
 * from FontManager reach the string renderer through apply.
 */
package com.incors.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import com.incors.swing.FontApplier;

public class TablePanel extends JPanel implements FontApplier {
  private Editor dictionary;

  private RecordTableModel tableModel= new RecordTableModel(this);
  private ValueCellRenderer cellRenderer = new ValueCellRenderer(this);

  private JScrollPane scrollPane = new JScrollPane();
  private BorderLayout layout = new BorderLayout();
  private JTable table = new JTable();


  public TablePanel() {
    try {
      initComponents();
      // If initComponents throws, this registration is skipped as well.
      FontManager.addFontListener(this);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void initComponents() throws Exception {
    table.setModel(tableModel);
    cellRenderer = new ValueCellRenderer(this);
    // Only columns whose class is String use this renderer; other columns keep JTable's default
    // renderers.
    table.setDefaultRenderer(String.class, cellRenderer);
    table.getTableHeader().setVisible(false);
    table.setRowHeight(28);
    table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    this.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
    this.setLayout(layout);
    this.setPreferredSize(new Dimension(3, 3));
    this.add(scrollPane, BorderLayout.CENTER);
    scrollPane.getViewport().add(table, null);
  }

  public void setDictionary(Editor dictionary) {
    this.dictionary = dictionary;
    tableModel.load(this.dictionary);
  }

  /**
   * Returns null when no dictionary is set. No selection, column 0, or an empty cell all give
   * getPosition(0, null); otherwise, the cell's first character is looked up, so a cell holding
   * "X" gives getPosition('X', null).
   */
  public CursorPosition getSelectedEntry() {
    if (dictionary == null)
      return null;
    int col  = table.getSelectedColumn();
    int row = table.getSelectedRow();
    // Column 0 is never a lookup target, and row -1 means no row is selected.
    if (col < 1 || row == -1)
      return dictionary.getPosition(0, null);
    Object value = tableModel.getValueAt(row, col);
    if (value.equals(""))
      return dictionary.getPosition(0, null);
    else
      return dictionary.getPosition(value.toString().charAt(0), null);
  }

  public void apply(String category, Font font) {
    // The category is ignored; the renderer takes the font as it is given.
    cellRenderer.setCellFont(font);
  }

  static Class rendererClass;
  static Class loadClass(String className) {
    try
    {
      return Class.forName(className);
    }
    catch(ClassNotFoundException ex)
    {
      // Turns the checked exception into an Error, so callers need no try block.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  static JTable tableOf(TablePanel panel) {
    return panel.table;
  }

  /**
   * XORs each character with one of five key characters chosen by its index mod 5; the length
   * stays the same.
   */
  private static String decode(String enc) {
    char[] dec = enc.toCharArray();
    for (int i=0, l=dec.length; i<l; i++)
      switch (i % 5) {
        case  0: dec[i] ^= '\b'; break;
        case  1: dec[i] ^= 'A'; break;
        case  2: dec[i] ^= 'k'; break;
        case  3: dec[i] ^= 'H'; break;
        default: dec[i] ^= '\032'; break;
      }
    return new String(dec);
  }
}
