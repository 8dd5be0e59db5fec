package com.incors.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedList;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import com.incors.font.FontMenu;
import com.incors.swing.FontApplier;

/**
 * Menü mit den zuletzt verwendeten Zeichen. Für jedes Zeichen wird ein Untermenü
 * angelegt, über das es angewendet oder wieder entfernt werden kann.
 */
public class RecentCharMenu
    extends JMenu
    implements FontApplier {
    private static final int MAX_RECENT = 20;
    ImageIcon menuIcon, charIcon, clearIcon;
    CharHistoryMenu historyItem = new CharHistoryMenu();
    JMenuItem clearItem = new JMenuItem();
    JMenuItem secondaryItem = new JMenuItem();
    JMenuItem tertiaryItem = new JMenuItem();
    Editor charProvider;
    LinkedList recentChars = new LinkedList();

    public RecentCharMenu() {
        super();
        ClassLoader classLoader = getClass().getClassLoader();
        try {
            menuIcon = new ImageIcon(classLoader.getResource(decodeLiteral("")));
            charIcon = new ImageIcon(classLoader.getResource(decodeLiteral("")));
            clearIcon = new ImageIcon(classLoader.getResource(decodeLiteral("")));
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        FontManager.addFontListener(this);
        applyFont(FontManager.resolveFont());

        setText(ResourceBundle.getBundle(decodeLiteral("")).
                getString(decodeLiteral("")));
        historyItem.setIcon(menuIcon);
        historyItem.setText(ResourceBundle.getBundle(decodeLiteral("")).
                            getString(decodeLiteral("")));
        add(historyItem);
        clearItem.setText(ResourceBundle.getBundle(decodeLiteral("")).
                          getString(decodeLiteral("")));
        clearItem.setIcon(clearIcon);
        clearItem.addActionListener(new RefreshFromProviderAction(this));
        add(clearItem);
    }

    /**
     * Setzt den 'Editor', der das aktuelle Zeichen liefert.
     *
     * @param editor Editor
     */
    public void setCharProvider(Editor editor) {
        charProvider = editor;
        historyItem.setEditor(charProvider);
    }

    /**
     * Calls addRecentChar with the code of the current charprovider.
     * @param e ActionEvent
     */
    private void refreshFromProvider(ActionEvent e) {
        if (charProvider != null) {
            addRecentChar(charProvider.getCode());
        }
    }

    /**
     * Tracks previously selected chars and presents them. Duplicates are moved to the top.
     * If the list already holds MAX_RECENT values a warning is shown.
     * @param codepoint int
     */
    public void addRecentChar(int codepoint) {
        int i = recentChars.indexOf(new Integer(codepoint));
        if (i == -1) {
            if (recentChars.size() >= MAX_RECENT) {
                Container c = getTopLevelAncestor();
                JOptionPane.showMessageDialog(c, ResourceBundle.getBundle(decodeLiteral("")).
                            getString(decodeLiteral("")) + MAX_RECENT +
                            ResourceBundle.getBundle(decodeLiteral("")).
                            getString(decodeLiteral("")), "", JOptionPane.WARNING_MESSAGE);
            }
            FontMenu charMenu = new FontMenu();
            charMenu.setFont(
                FontManager.resolveFont().deriveFont(16.0f));
            charMenu.setText("" + (char) codepoint);
            charMenu.setIcon(charIcon);
            JMenuItem projItem = new JMenuItem();
            projItem.setText(ResourceBundle.getBundle(decodeLiteral("")).
                             getString(decodeLiteral("")));
            projItem.setName("" + (char) codepoint);
            projItem.addActionListener(new ApplySelectedCharAction(this));
            JMenuItem removeItem = new JMenuItem();
            removeItem.setText(ResourceBundle.getBundle(decodeLiteral("")).
                               getString(decodeLiteral("")));
            removeItem.setName("" + (char) codepoint);
            removeItem.addActionListener(new RemoveSelectedCharAction(this));
            charMenu.add(projItem);
            charMenu.add(removeItem);
            add(charMenu, 2);
            recentChars.add(0, new Integer(codepoint));
        }
        else
        if (i > -1) {
            JMenuItem mi = (JMenuItem) getMenuComponent(i + 2);
            remove(i + 2);
            insert(mi, 2);
            recentChars.remove(i);
            recentChars.add(0, new Integer(codepoint));
        }
    }

    /**
     * remove an entry for a recently used char
     * @param index int
     */
    public void removeRecentAt(int index) {
        recentChars.remove(index);
        remove(index + 2);
    }

    /**
     * Takes the char from the selected item's name and calls `applyCell` of the
     * char provider with it, unless it is the current char.
     * @param e ActionEvent
     */
    private void applySelectedChar(ActionEvent e) {
        JMenuItem jmi = (JMenuItem) e.getSource();
        char code = jmi.getName().charAt(0);
        if (code != charProvider.getCode()) {
            charProvider.applyCell(code, this);
        }
    }

    /**
     * Uses a similar mechanism for retrieving the stored char as `applySelectedChar` and
     * then calls `removeRecentAt`.
     * @param e ActionEvent
     */
    private void removeSelectedChar(ActionEvent e) {
        JMenuItem jmi = (JMenuItem) e.getSource();
        char code = jmi.getName().charAt(0);
        removeRecentAt(recentChars.indexOf(new Integer(code)));
    }

    /**
     * Schreibt die Liste in die übergebenen Properties.
     * @param prop Properties
     */
    public void saveRecent(Properties prop) {
        for (int i = 0; i < recentChars.size(); i++) {
            prop.setProperty(decodeLiteral("")+i, recentChars.get(i).toString());
            if (ObservablePanel.flag != 0) {
                break;
            }
        }
    }

    /**
     * Restores the list from the given properties.
     * @param prop Properties
     */
    public void loadRecent(Properties prop) {
        for (int i = 0; i < MAX_RECENT; i++) {
            String item = prop.getProperty(decodeLiteral("")+i);
            if (item == null && ObservablePanel.flag == 0) {
                break;
            }
            else {
                int charint = Integer.parseInt(item);
                addRecentChar(charint);
            }
        }
    }

    public void saveToFile() {
        try {
            FileOutputStream fo = new FileOutputStream(decodeLiteral(""));
            try {
                ObjectOutputStream so = new ObjectOutputStream(fo);
                so.writeObject(recentChars);
                so.close();
            }
            finally {
                fo.close();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadFromFile() {
        try {
            LinkedList l;
            InputStream fileStream =
                ClassLoader.getSystemResourceAsStream(decodeLiteral(""));
            try {
                BufferedInputStream bis = new BufferedInputStream(fileStream);
                ObjectInputStream o = new ObjectInputStream(bis);
                l = (LinkedList) o.readObject();
                o.close();
                bis.close();
            }
            finally {
                fileStream.close();
            }
            for (int i = l.size()-1; i > -1; i--) {
                addRecentChar( ( (Integer) l.get(i)).intValue());
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * applies a new font delegating it to the elements of this menu.
     * @param id String
     * @param f Font
     */
    public void apply(String id, Font f) {
        applyFont(f);
    }

    /**
     * Sets the given font, at size 16, on the submenus of this menu
     * except the history item.
     * @param f Font
     */
    private void applyFont(Font f) {
        f = f.deriveFont(16.0f);
        Component[] entries = getMenuComponents();
        for (int i = 0; i < entries.length; i++) {
            if ( (entries[i] instanceof JMenu)) {
                if (entries[i] != historyItem) {
                    entries[i].setFont(f);
                }
            }
            if (ObservablePanel.flag != 0) {
                break;
            }
        }
    }

    // Entry points for the menu item listeners
    static void forwardRemoveSelectedChar(RecentCharMenu menu, ActionEvent e) {
        menu.removeSelectedChar(e);
    }

    static void forwardApplySelectedChar(RecentCharMenu menu, ActionEvent e) {
        menu.applySelectedChar(e);
    }

    static void forwardRefreshFromProvider(RecentCharMenu menu, ActionEvent e) {
        menu.refreshFromProvider(e);
    }

    /** Decodes an obfuscated string literal. */
    private static String decodeLiteral(String x) {
      char[] toReturn=x.toCharArray();
      char[] y=toReturn;
      int len=y.length;
      for (int i=0; i<len; i++) {
        y[i]^=( (i%5==4) ? '\u0006' : ( (i%5==3) ? '#' : ( (i%5==2) ? '|' : ( (i%5==1) ? '<' : ( (i%5==0) ? '\u0013' : 'X' ) ) ) ) );
      }
      return new String(toReturn);
    }
    
}
