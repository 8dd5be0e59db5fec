/*
 * Shows a data source's blocks and ports in two stacked, see-through lists inside a vertical split
 * pane, with blocks on top and ports below. Setting the source, or switching any of the three
 * filter flags, rebuilds both lists through refreshLists. refreshLists clears the lists and
 * refills them from the source's store, adding header rows that pass through decode. Package-level
 * static accessors expose the lists, the first filter flag and the source to other classes in the
 * package, such as the renderers and listeners that receive this panel.
 */
package com.incors.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;

import com.incors.swing.ToolTipList;

public class ListSplitPanel extends JPanel {
  /**
   * Null until setDataSource is called; while null, refreshLists leaves both lists empty.
   */
  private CharCell dataSource;
  /**
   * Not read by refreshLists; its setter switches tooltips on the top list, and primaryFilterOf
   * exposes it to other classes.
   */
  private boolean primaryFilter = false;
  /**
   * When true, only blocks whose isOutput holds go into the top list; header rows are added either
   * way.
   */
  private boolean secondaryFilter = false;
  /**
   * When true, only enabled ports go into the bottom list.
   */
  private boolean tertiaryFilter = false;

  private BorderLayout layout = new BorderLayout();
  private JSplitPane splitPane = new JSplitPane();
  private ToolTipList meaningList = new ToolTipList();
  private AntialiasedTextPanel entryList = new AntialiasedTextPanel();
  private JScrollPane meaningScroll = new JScrollPane();
  private JScrollPane entryScroll = new JScrollPane();
  /**
   * Renderer for the bottom list; applyFont hands new fonts to it as well as to the lists.
   */
  private SectionCellRenderer cellRenderer = new SectionCellRenderer(this);

  public ListSplitPanel() {
    try {
      initComponents();
      meaningList.setFont(FontManager.resolveFont());
      // refreshLists casts both list models to DefaultListModel, so any model set later must be of
      // that type.
      meaningList.setModel(new DefaultListModel());
      meaningList.setCellRenderer(cellRenderer);
      entryList.setFont(FontManager.resolveFont());
      entryList.setTipsEnabled(false);
      entryList.setModel(new DefaultListModel());
      entryList.setCellRenderer(new ItemCellRenderer(this));
      // Every layer, from the lists through the viewports to the panel, is made non-opaque, and
      // the list backgrounds are white at alpha 128, so whatever lies behind the panel shows
      // through half dimmed.
      entryList.setOpaque(false);
      meaningList.setOpaque(false);
      splitPane.setOpaque(false);
      entryScroll.setOpaque(false);
      meaningScroll.setOpaque(false);
      entryScroll.getViewport().setOpaque(false);
      meaningScroll.getViewport().setOpaque(false);
      setOpaque(false);
    }
    catch (Exception e) {
      // Setup errors are only printed, and the constructor still returns normally.
      e.printStackTrace();
    }
  }

  private void initComponents() throws Exception {
    this.setLayout(layout);
    splitPane.setBorder(null);
    splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
    splitPane.setMinimumSize(new Dimension(118, 100));
    splitPane.setPreferredSize(new Dimension(123, 100));
    splitPane.setOneTouchExpandable(true);
    splitPane.setContinuousLayout(true);
    entryList.setBackground(new Color(255, 255, 255, 128));
    meaningList.setBackground(new Color(255, 255, 255, 128));
    // Only the top list is limited to single selection; the bottom list keeps the default mode.
    entryList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    entryList.addListSelectionListener(new LeadSelectionListener(this));
    meaningList.addListSelectionListener(new ListSelectionHandler(this));
    this.add(splitPane, BorderLayout.CENTER);
    splitPane.add(entryScroll, JSplitPane.TOP);
    entryScroll.getViewport().add(entryList, null);
    splitPane.add(meaningScroll, JSplitPane.BOTTOM);
    meaningScroll.getViewport().add(meaningList, null);
    // The divider starts 120 pixels from the top, which is the block list's height before the port
    // list begins.
    splitPane.setDividerLocation(120);
  }

  public void applyFont(Font font) {
    meaningList.setFont(font);
    entryList.setFont(font);
    cellRenderer.updateFont(font);
  }

  public void setDataSource(CharCell dataSource) {
    this.dataSource = dataSource;
    // Rebuilds at once, so passing null empties both lists.
    refreshLists();
  }

  /**
   * Both lists are emptied first, so a refresh never mixes old and new rows.
   */
  public void refreshLists() {
    ((DefaultListModel)entryList.getModel()).removeAllElements();
    ((DefaultListModel)meaningList.getModel()).removeAllElements();
    if (dataSource == null)
      return;
    // Blocks come from the store's block iterator; ports are read later from portIterator.
    Iterator it = dataSource.getStore().blockIterator();
    // For the two kana kinds, the top list gets one header taken from a resource bundle, then
    // every block, and the secondary filter is not applied.
    if (dataSource.getKind() == CharCell.KIND_HIRAGANA || dataSource.getKind() == CharCell.KIND_KATAKANA) {
      ((DefaultListModel)entryList.getModel()).addElement(ResourceBundle.getBundle(decode("")).getString(decode("")));
      while (it.hasNext()) {
        Block b = (Block)it.next();
        ((DefaultListModel)entryList.getModel()).addElement(b);
      }
    }
    else {
      ((DefaultListModel)entryList.getModel()).addElement(decode(""));
      // A second header goes before the first block that is not an input
      boolean inFirstSection = true;
      // The header check below is tested on every block before filtering, so where the second
      // header goes depends on all blocks, not only on the ones shown.
      while (it.hasNext()) {
        Block b = (Block)it.next();
        // Example: blocks A and B are inputs and C is not, so the list becomes header, A, B,
        // second header, C; the second header is added even if the secondary filter then hides C.
        if (inFirstSection && !b.isInput()) {
          ((DefaultListModel)entryList.getModel()).addElement(decode(""));
          inFirstSection = false;
        }
        if (!secondaryFilter || b.isOutput())
          ((DefaultListModel)entryList.getModel()).addElement(b);
      }
      // If no block was a non-input, including the case of no blocks at all, the second header was
      // never added, so another header row is appended after the blocks.
      if (inFirstSection)
        ((DefaultListModel)entryList.getModel()).addElement(decode(""));
    }
    // Scrolls the rebuilt list back to its first row.
    if (entryList.getModel().getSize() > 0)
      entryList.ensureIndexIsVisible(0);
    it = dataSource.getStore().portIterator();
    ((DefaultListModel)meaningList.getModel()).addElement("");
    while (it.hasNext()) {
      Port p = (Port)it.next();
      // A port is kept unless the tertiary filter is on and the port is disabled.
      if (!tertiaryFilter || p.isEnabled())
        ((DefaultListModel)meaningList.getModel()).addElement(p);
    }
    if (meaningList.getModel().getSize() > 0)
      meaningList.ensureIndexIsVisible(0);
  }

  public void setPrimaryFilter(boolean primaryFilter) {
    // Each setter rebuilds only on an actual change, so setting the same value again does nothing.
    if (primaryFilter != this.primaryFilter) {
      entryList.setTipsEnabled(primaryFilter);
      this.primaryFilter = primaryFilter;
      refreshLists();
    }
  }

  public boolean isPrimaryFilter() {
    return primaryFilter;
  }

  public void setSecondaryFilter(boolean secondaryFilter) {
    if (secondaryFilter != this.secondaryFilter) {
      this.secondaryFilter = secondaryFilter;
      refreshLists();
    }
  }

  public boolean isSecondaryFilter() {
    return secondaryFilter;
  }

  public void setTertiaryFilter(boolean tertiaryFilter) {
    if (tertiaryFilter != this.tertiaryFilter) {
      this.tertiaryFilter = tertiaryFilter;
      refreshLists();
    }
  }
  
  public boolean isTertiaryFilter() {
    return tertiaryFilter;
  }
  
  public int getDividerLocation() {
    return splitPane.getDividerLocation();
  }

  /**
   * Together with getDividerLocation, lets callers save and restore the split position.
   */
  public void setDividerLocation(int dividerLocation) {
    splitPane.setDividerLocation(dividerLocation);
  }

  /**
   * Other classes in the package use these accessors to reach the panel's private state.
   */
  static AntialiasedTextPanel entryListOf(ListSplitPanel panel) {
    return panel.entryList;
  }

  static ToolTipList meaningListOf(ListSplitPanel panel) {
    return panel.meaningList;
  }

  static boolean primaryFilterOf(ListSplitPanel panel) {
    return panel.primaryFilter;
  }

  static CharCell dataSourceOf(ListSplitPanel panel) {
    return panel.dataSource;
  }

  /**
   * Each character is XORed with one of five fixed key characters, chosen by its index mod 5;
   * applying the same step twice restores the input, and the length never changes.
   */
  private static String decode(String enc) {
    char[] dec = enc.toCharArray();
    for (int i=0, l=dec.length; i<l; i++)
      switch (i % 5) {
        case  0: dec[i] ^= 'o'; break;
        case  1: dec[i] ^= ')'; break;
        case  2: dec[i] ^= '\017'; break;
        case  3: dec[i] ^= 'O'; break;
        default: dec[i] ^= '\001'; break;
      }
    return new String(dec);
  }
}
