/*
 * Lists installed fonts that pass a name filter and can display the character U+50CD, and previews
 * the chosen one in eight labels. Showing the panel starts a background task; getFilteredFonts
 * does the filtering, updates the progress bar, and can stop and later resume where it left off.
 * setFonts stores the result, and updateList turns it into list rows whose order matches the fonts
 * array. Picking a row restyles the preview labels, and onAction hands the chosen font to
 * FontManager. The volatile stopped flag lets the UI thread halt the filtering loop from outside.
 */
package com.incors.ui;

import com.incors.swing.TwoLineBorder;
import com.incors.font.VectorFontLabel;
import com.incors.font.FontFactory;
import com.incors.font.VectorFont;
import unnamed.BackgroundTask;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;

/**
 * Font panel, lists the available fonts and shows a preview of the selected one
 */
public class FontPanel extends ObservablePanel
{
    /**
     * Stays null if the icon resource cannot be loaded.
     */
    private ImageIcon icon;

    /**
     * Only this panel is added to the component here; listPanel and detailPanel are reached
     * through the static accessors further down.
     */
    private ProgressPanel progressPanel = new ProgressPanel(this);

    private JPanel listPanel = new JPanel();
    private JScrollPane scrollPane = new JScrollPane();
    private JList list = new JList();

    private JPanel detailPanel = new JPanel();
    /**
     * The eight preview labels form a 4x2 grid: "top" is row 0, "bottom" is row 1, and left, mid,
     * right and far are columns 0 to 3.
     */
    private VectorFontLabel topLeft = new VectorFontLabel();
    private VectorFontLabel topMid = new VectorFontLabel();
    private VectorFontLabel topRight = new VectorFontLabel();
    private VectorFontLabel topFar = new VectorFontLabel();
    private VectorFontLabel bottomLeft = new VectorFontLabel();
    private VectorFontLabel bottomMid = new VectorFontLabel();
    private VectorFontLabel bottomRight = new VectorFontLabel();
    private VectorFontLabel bottomFar = new VectorFontLabel();

    /**
     * allFonts is the unfiltered array, fetched once. fonts stays null until setFonts stores the
     * filtered result, and its order matches the list rows.
     */
    private Font allFonts[];
    private Font fonts[];
    
    /**
     * Volatile, so a write from another thread (hiding, cancel, onAction) is seen by the filtering
     * loop at its next check.
     */
    private volatile boolean stopped = false;
    /**
     * index and filtered record how far getFilteredFonts got and what it accepted. Both persist
     * across calls, so a stopped run resumes instead of restarting.
     */
    private int index = 0;
    private ArrayList filtered = new ArrayList();
    private Font selectedFont;
    /**
     * The task most recently started by loadFonts.
     */
    private BackgroundTask task;

    /** Creates the panel and loads its icon. */
    public FontPanel()
    {
        super();
        try {
            icon = new ImageIcon(getClass().getClassLoader().getResource(decrypt("")));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // build layout
        this.setLayout(new BorderLayout());
        this.add(progressPanel, BorderLayout.CENTER);
        listPanel.setLayout(new BorderLayout());
        detailPanel.setLayout(new GridBagLayout());
        this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        listPanel.setBorder(BorderFactory.createCompoundBorder(new TitledBorder(new TwoLineBorder(), " "+ResourceBundle.getBundle(decrypt("")).getString(decrypt(""))+" "), BorderFactory.createEmptyBorder(5, 10, 10, 10)));
        detailPanel.setBorder(new TitledBorder(new TwoLineBorder(), " "+ResourceBundle.getBundle(decrypt("")).getString(decrypt(""))+" "));
        detailPanel.setPreferredSize(new Dimension(44, 85));
        topLeft.setText("");
        topMid.setText("");
        topRight.setText("");
        topFar.setText("");
        bottomLeft.setText("");
        bottomMid.setText("");
        bottomRight.setText("");
        bottomFar.setText("");
        topLeft.setForeground(Color.black);
        topMid.setForeground(Color.black);
        topRight.setForeground(Color.black);
        topFar.setForeground(Color.black);
        bottomLeft.setForeground(Color.black);
        bottomMid.setForeground(Color.black);
        bottomRight.setForeground(Color.black);
        bottomFar.setForeground(Color.black);
        // The listener is given this panel; selectionChanged is the static entry point that
        // forwards an event to onSelectionChanged.
        list.addListSelectionListener(new ConfigPanelListListener(this));
        scrollPane.setPreferredSize(new Dimension(50, 50));
        listPanel.add(scrollPane, BorderLayout.CENTER);
        detailPanel.add(topLeft, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        detailPanel.add(bottomRight, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        detailPanel.add(topRight, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        detailPanel.add(bottomLeft, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        detailPanel.add(bottomMid, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        detailPanel.add(topMid, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        detailPanel.add(topFar, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        detailPanel.add(bottomFar, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        scrollPane.getViewport().add(list, null);
        // The list starts with an empty model until updateList replaces it.
        list.setModel(new DefaultListModel());
    }

    /**
     * Showing the panel starts loading. Hiding it only raises stopped, so a running filter returns
     * null at its next check and keeps its place for later.
     */
    public void setVisible(boolean visible)
    {
        if (visible) {
            // create lists
            loadFonts();
        } else {
            stopped = true;
        }
        super.setVisible(visible);
    }

    // load fonts, create filtered lists
    private void loadFonts()
    {
        // Once fonts is set, loading never repeats.
        if (fonts!=null) { // fonts already loaded
            return;
        }
        // stopped is cleared first, so an earlier stop does not halt the new task at once.
        stopped = false;
        task = new ResetLayoutAction(this);
        task.start();
    }
 
    public boolean isFinished()
    {
        // Becomes true once setFonts has stored an array.
        return fonts!=null;
    }

    public void tick()
    {
    }

    // applies the given font to the font panel
    private void applyFont(Font font)
    {
        // Both sizes are the same face in points; columns 0 and 2 get 15 and columns 1 and 3 get
        // 24, in both rows.
        Font smallFont = font.deriveFont(15f);
        Font largeFont = font.deriveFont(24f);
        
        topLeft.setFont(smallFont);
        topMid.setFont(largeFont);
        topRight.setFont(smallFont);
        topFar.setFont(largeFont);
        bottomLeft.setFont(smallFont);
        bottomMid.setFont(largeFont);
        bottomRight.setFont(smallFont);
        bottomFar.setFont(largeFont);
        // Re-lays out the grid so the labels take the preferred sizes of their new fonts.
        detailPanel.validate();
    }

    public void setPanelVisible(boolean isVisible)
    {
        topLeft.setVisible(isVisible);
        topMid.setVisible(isVisible);
        topRight.setVisible(isVisible);
        topFar.setVisible(isVisible);
        bottomLeft.setVisible(isVisible);
        bottomMid.setVisible(isVisible);
        bottomRight.setVisible(isVisible);
        bottomFar.setVisible(isVisible);
    }

    // update the list that displays the fonts
    synchronized private void updateList()
    {
        // A fresh model is built in fonts order, so row i shows fonts[i], which onSelectionChanged
        // relies on. The previews stay hidden until a row is picked.
        DefaultListModel model = new DefaultListModel();
        for (int i=0;i<fonts.length;i++) {
            model.addElement(fonts[i].getName());
        }
        list.setModel(model);
        setPanelVisible(false);
    }

    // forwarded event from list
    // Note: The selected font is not taken from jList.getSelectedValue(),
    // because the list only displays font names of the fonts
    private void onSelectionChanged(javax.swing.event.ListSelectionEvent evt)
    {
        // An index of -1 means nothing is selected, as after setModel clears the selection; the
        // previews are then hidden.
        if (list.getSelectedIndex()!=-1) {
            selectedFont = fonts[list.getSelectedIndex()];
            // The labels are hidden while their fonts change and shown again afterwards.
            setPanelVisible(false);
            applyFont(selectedFont);
            setPanelVisible(true);
        } else {
            setPanelVisible(false);
        }
    }

    // filters the available fonts, continuing where a stopped run left off;
    // returns null when stopped
    synchronized public Font []getFilteredFonts()
    {
        // Returns early when already stopped, leaving index and filtered untouched for a later
        // run.
        if (stopped) {
            return null;
        }
        // Vector-only mode is on only when this system property is set and starts with the given
        // prefix.
        String property = System.getProperties().getProperty(decrypt(""));
        boolean onlyVectorFonts = property != null && property.startsWith(decrypt(""));
        if (allFonts==null) {
            // The full font array is fetched once and reused by every resumed run.
            allFonts = FontFactory.getAllFonts();
        }
        int count = allFonts.length;
        while (index<count) {
            if (stopped) {
                return null;
            }
            String name = allFonts[index].getName();
            // Progress is the share of fonts examined, in integer percent: at index 49 of 200 it
            // is (50*100)/200 = 25. The loop body only runs when count > 0, so there is no
            // division by zero.
            progressPanel.setProgress(((index+1)*100)/count);

            // fonts that are left out
            boolean excluded = (onlyVectorFonts && (allFonts[index] instanceof VectorFont)) ||
                startsWith(name, decrypt("")) || name.equals(decrypt("")) ||
                startsWith(name, decrypt("")) || name.equals(decrypt("")) ||
                startsWith(name, decrypt("")) || name.equals(decrypt("")) ||
                startsWith(name, decrypt("")) || name.equals(decrypt("")) ||
                startsWith(name, decrypt("")) || name.equals(decrypt(""));
            // only accept fonts which can display the character U+50CD
            if (!excluded && allFonts[index].canDisplay('\u50cd')) {
                // Accepted fonts collect in filtered, which survives a stop.
                filtered.add(allFonts[index]);
            }
            // index moves on only after a font is fully handled, so a stopped run resumes at the
            // first unchecked font.
            index++;
        }
        // Returns an empty array if no font passed. Once index reaches count, a later call returns
        // the same result without rescanning.
        return (Font[])filtered.toArray(new Font[filtered.size()]);
    }
    
    public void resetState()
    {
        // Loading is only triggered while the panel is shown; loadFonts itself returns at once if
        // fonts already exist.
        if (isVisible()) {
            loadFonts();
        }
    }
    
    public Icon getIcon()
    {
        return icon;
    }

    public void load(Properties properties)
    {
    }
        
    public void save(Properties properties)
    {
    }
        
    public void onAction()
    {
        // With a selection, the font goes to FontManager and garbage collection is requested.
        // Without one, only the filtering loop is stopped.
        if (selectedFont!=null) {
            // pass the selected font to FontManager
            FontManager.setFont(selectedFont);
            System.gc();
        } else {
            // stop thread
            stopped = true;
        }
    }

    /**
     * Stops filtering and drops the selection, so a later onAction hands no font to FontManager.
     */
    public void onCancel()
    {
        // stop thread
        stopped = true;
        // no font selected
        selectedFont = null;
    }

    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
    }

    // access for the helper classes of this panel
    static void selectionChanged(FontPanel panel, ListSelectionEvent evt)
    {
        panel.onSelectionChanged(evt);
    }

    static void refreshList(FontPanel panel)
    {
        panel.updateList();
    }

    static JPanel getDetailPanel(FontPanel panel)
    {
        return panel.detailPanel;
    }

    static JPanel getListPanel(FontPanel panel)
    {
        return panel.listPanel;
    }

    static ProgressPanel getProgressPanel(FontPanel panel)
    {
        return panel.progressPanel;
    }

    /**
     * Stores the array and returns it, so a caller can assign and use it in one expression.
     */
    static Font[] setFonts(FontPanel panel, Font[] fonts)
    {
        panel.fonts = fonts;
        return fonts;
    }

    static Font[] getFonts(FontPanel panel)
    {
        return panel.fonts;
    }

    // whether a font name starts with a prefix; an empty prefix leaves no font out
    private static boolean startsWith(String name, String prefix)
    {
        return prefix.length() > 0 && name.startsWith(prefix);
    }
 
    /**
     * Same position-based XOR as in ChoicePanel, with a different five-key cycle.
     */
    static private String decrypt(String s) { // decrypt
        char c[] = s.toCharArray(); int i = 0;
        while (i < c.length) { int key; switch (i % 5) { case 0: key = 121; break; case 1: key = 83; break; case 2: key = 5; break; case 3: key = 82; break; default: key = 121; } c[i] ^= key; i++; }
        return new String(c);
    }
}
