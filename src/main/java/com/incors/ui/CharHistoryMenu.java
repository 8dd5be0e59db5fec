/*
 * Keeps a menu of characters an Editor moved away from, newest at index 0. Editor state changes
 * call pushChar, which files the previously held code as a new item, while clicking an item
 * re-applies that character and trims the newer entries. lastChar tracks the code the editor
 * currently shows.
 */
package com.incors.ui;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import com.incors.font.AntialiasedMenuItem;
import com.incors.swing.FontApplier;

/**
* Menu that keeps recently edited characters and offers to restore them.
* 
*/
public class CharHistoryMenu extends JMenu implements StateListener, FontApplier
{

  // Last edited character.
  private int lastChar = -1;
  private Editor source;
  private JMenuItem spareItem = new JMenuItem();
  private int maxItems = 10;

  public CharHistoryMenu()
  {
    FontManager.addFontListener(this);
    applyFont(FontManager.resolveFont());
  }

  /**
   * Detaches from any previous editor first so the menu never listens to two editors at once; e
   * must be non-null because addListener is called on it.
   */
  public void setEditor(Editor e)
  {
    if (source!=null) {
      source.removeListener(this);
    }
    source = e;
    source.addListener(this);
  }


  public void onStateChanged()
  {
    pushChar(source.getCode());
  }


  public void onRefresh()
  {
  }


  public void pushChar(int code)
  {
    // The first call only records the code, and a repeat of the same code adds nothing. With 10
    // items, index 9 (the oldest) is removed before inserting at 0, so the count stays at
    // maxItems.
    if (lastChar!=-1 && lastChar!=code)
    {
      if (getItemCount()>=maxItems)
      {
        remove(maxItems-1);
      }
      JMenuItem mi = new AntialiasedMenuItem();
      mi.setFont(FontManager.resolveFont().deriveFont(16.0f));
      mi.setText(""+(char)lastChar);
      mi.setName(""+(char)lastChar);
      add(mi,0);
      mi.addActionListener(new HistoryItemAction(this));
    }
    lastChar = code;
  }


  private void onItemClicked(ActionEvent e)
  {
    int idx = -1;
    char code = ((JMenuItem)e.getSource()).getName().charAt(0);
    if (code!=source.getCode()) {
      source.applyCell(code, this);
    }
    // If the clicked item is not found, idx stays -1 and the removal loop below does nothing.
    for (int i=0; i<getItemCount(); i++)
      if (getItem(i)==(JMenuItem)e.getSource())
      {
        idx = i;
        break;
      }
    // Drop the clicked entry and all newer ones above it.
    for (int i=idx; i>=0; i--) {
      remove(i);
    }

    lastChar = code;
  }

  
  public void apply(String name, Font font)
  {
    applyFont(font);
  }
  
  
  private void applyFont(Font font)
  {
    Font f = font.deriveFont(16.0f);
    Component[] items = getMenuComponents();
    for (int i=0; i<items.length; i++) {
      items[i].setFont(f);
    }
  }


  // Called by the item listener when a history entry is clicked.
  static void forwardItemClick(CharHistoryMenu menu, ActionEvent e)
  {
    menu.onItemClicked(e);
  }
}
