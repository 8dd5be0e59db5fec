/*
 * Builds a character search form: range, name and code fields and a picked-row label sit in a
 * column left of a scrolling result list. Every field edit, a pick from the ChoiceDialog, a reset
 * or an onRefresh call reruns refreshResults, which asks the Editor for matching characters and
 * shows each one as a one-character string. Selecting a result hands that character back to the
 * Editor through applyCell. The picked line is kept in selection and sent with every query, and
 * setSearcher must run before any field is edited, since refreshResults calls the Editor without a
 * check.
 */
package com.incors.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;

import com.incors.font.VectorFontLabel;
import com.incors.font.ResultList;
import com.incors.swing.FontApplier;
import com.incors.swing.NumberField;
import com.incors.swing.TwoLineBorder;

/**
 * Listens to the Editor, whose state changes clear the form, and to FontManager, whose font
 * changes set every shown font to 24 points.
 */
public class CharSearchPanel extends JPanel implements StateListener, FontApplier {
    private Editor searcher;
    private ChoiceDialog dialog;
    private ListModel listModel = new DefaultListModel();
    /**
     * Line of the position last picked in the ChoiceDialog; 0 means nothing is picked, and this
     * value goes into every search.
     */
    private int selection = 0;
    /**
     * Button icon loaded in the constructor; it stays null if loading fails, and the button then
     * shows only its text.
     */
    private ImageIcon icon;
    /**
     * Owner for the ChoiceDialog; when null, the dialog is created without an owner.
     */
    private JFrame frame;
    private JPanel formPanel = new JPanel(false);
    private NumberField rangeField = new NumberField(10, 2);
    private JTextField nameField = new JTextField();
    private JTextField codeField = new JTextField();
    private ResultList resultList = new ResultList();
    /**
     * Renders the result cells; applyFont keeps its font the same as the list's.
     */
    private LineSpacer cellRenderer = new LineSpacer(this);
    private JScrollPane scrollPane = new JScrollPane();
    private JButton pickButton = new JButton();
    private VectorFontLabel selectedLabel = new VectorFontLabel();
    private JPanel labelPanel = new JPanel(false);
    private JPanel codePanel = new JPanel(false);
    private JPanel namePanel = new JPanel(false);
    private JPanel rangePanel = new JPanel(false);

    /**
     * The icon is loaded first because buildUi puts it on the pick button; a failure there is only
     * printed, and an exception from buildUi or configureList is printed as well, with frame then
     * left null.
     */
    public CharSearchPanel(javax.swing.JFrame frame) {
        try {
            ClassLoader loader = this.getClass().getClassLoader();
            icon = new ImageIcon(loader.getResource(xorDecode("")));
        } catch (Exception ex) {
            ex.printStackTrace();
        } // end try
        try {
            buildUi();
            configureList();
            this.frame = frame;
        } catch (Exception e) {
            e.printStackTrace();
        } // end try
    } // end constructor1


    private void buildUi() throws Exception {

        // Registering first lets later font changes reach apply; applying the current font once
        // gives the list its size from the start.
        FontManager.addFontListener(this);
        applyFont(FontManager.resolveFont());

        setLayout(new BorderLayout());
        formPanel.setLayout(new GridBagLayout());
        // Keeps the list's share of the panel's preferred size at 50 by 50, while the center slot
        // still gets all space the form column leaves.
        scrollPane.setPreferredSize(new java.awt.Dimension(50, 50));
        pickButton.setText(ResourceBundle.getBundle(xorDecode("")).getString(xorDecode("")));
        pickButton.setMargin(new Insets(0, 5, 0, 5));
        pickButton.setPreferredSize(new java.awt.Dimension(105, 27));
        pickButton.setIcon(icon);
        pickButton.setFocusPainted(false);
        pickButton.addActionListener(new PickButtonListener(this));

        selectedLabel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        selectedLabel.setForeground(Color.black);
        selectedLabel.setPreferredSize(new java.awt.Dimension(35, 35));
        selectedLabel.setHorizontalAlignment(SwingConstants.CENTER);
        labelPanel.setLayout(new GridBagLayout());

        formPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
        formPanel.setOpaque(false);
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        rangeField.getDocument().addDocumentListener(new RangeChangeListener(this));
        nameField.getDocument().addDocumentListener(new NameChangeListener(this));
        codeField.getDocument().addDocumentListener(new CodeChangeListener(this));

        resultList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        resultList.addListSelectionListener(new ResultSelectionListener(this));

        // Each section gets a titled two-line border, its title padded by a space on each side,
        // plus an inner 5-pixel margin on left, right and bottom.
        labelPanel.setBorder(BorderFactory.createCompoundBorder(new javax.swing.border.TitledBorder(new TwoLineBorder(),
                        " " + ResourceBundle.getBundle(xorDecode("")).getString(xorDecode("")) + " "),
                BorderFactory.createEmptyBorder(0, 5, 5, 5)));
        labelPanel.setOpaque(false);
        codePanel.setLayout(new BorderLayout());
        codePanel.setBorder(BorderFactory.createCompoundBorder(new javax.swing.border.TitledBorder(new TwoLineBorder(),
                        " " + ResourceBundle.getBundle(xorDecode("")).getString(xorDecode("")) + " "),
                BorderFactory.createEmptyBorder(0, 5, 5, 5)));
        codePanel.setOpaque(false);
        namePanel.setLayout(new BorderLayout());
        namePanel.setBorder(BorderFactory.createCompoundBorder(new javax.swing.border.TitledBorder(new TwoLineBorder(),
                        " " + ResourceBundle.getBundle(xorDecode("")).getString(xorDecode("")) + " "),
                BorderFactory.createEmptyBorder(0, 5, 5, 5)));
        namePanel.setOpaque(false);
        rangePanel.setLayout(new BorderLayout());
        rangePanel.setBorder(BorderFactory.createCompoundBorder(new javax.swing.border.TitledBorder(new TwoLineBorder(),
                        " " + ResourceBundle.getBundle(xorDecode("")).getString(xorDecode("")) + " "),
                BorderFactory.createEmptyBorder(0, 5, 5, 5)));
        rangePanel.setOpaque(false);
        add(scrollPane, BorderLayout.CENTER);
        add(formPanel, BorderLayout.WEST);
        // Rows run range (0), name (1), code (2), then this picked-row panel (3); its weighty of
        // 1.0 takes all spare height and NORTH keeps it right under the code row.
        formPanel.add(labelPanel,
                new GridBagConstraints
                        (0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        labelPanel.add(selectedLabel, new GridBagConstraints
                (0, 0, 1, 1, 0.0, 0.0
                        , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // With weightx 1.0 and HORIZONTAL fill, the button stretches beside the fixed 35 by 35
        // label.
        labelPanel.add(pickButton, new GridBagConstraints
                (1, 0, 1, 1, 1.0, 0.0
                        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
        formPanel.add(codePanel, new GridBagConstraints
                (0, 2, 1, 1, 0.0, 0.0
                        , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        codePanel.add(codeField, BorderLayout.CENTER);
        formPanel.add(namePanel, new GridBagConstraints
                (0, 1, 1, 1, 0.0, 0.0
                        , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        namePanel.add(nameField, BorderLayout.CENTER);
        formPanel.add(rangePanel, new GridBagConstraints
                (0, 0, 1, 1, 0.0, 0.0
                        , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        rangePanel.add(rangeField, BorderLayout.CENTER);
        scrollPane.getViewport().add(resultList, null);
        // The list, scroll pane and viewport are all non-opaque, so what lies behind shows
        // through; the background colors set here carry alpha 0x80, which is 128 of 255.
        resultList.setOpaque(false);
        resultList.setBackground(new Color(255, 255, 255, 0x80));

        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);
        // The text fields follow the same pattern: non-opaque, with the same half-transparent
        // white as background color.
        nameField.setBackground(new Color(255, 255, 255, 0x80));
        nameField.setOpaque(false);
        codeField.setBackground(new Color(255, 255, 255, 0x80));
        codeField.setOpaque(false);
        rangeField.setBackground(new Color(255, 255, 255, 0x80));
        rangeField.setOpaque(false);
    } // end method buildUi

    /**
     * Replaces the list model with an empty DefaultListModel and installs the shared renderer; it
     * runs after buildUi, so the list is ready before any search.
     */
    private void configureList() {
        resultList.setModel(new DefaultListModel());
        resultList.setCellRenderer(cellRenderer);
    } // end method configureList


    /**
     * Registers this panel with the Editor so that its state changes reset the form; a dialog
     * created earlier is switched to the new Editor, and one created later gets it in
     * onPickClicked.
     */
    public void setSearcher(Editor searcher) {
        this.searcher = searcher;
        this.searcher.addListener(this);

        if (dialog != null) {
            dialog.setDictionary(searcher);
        }
    } // end method setSearcher

    /**
     * The range, name and code handlers each rerun the same full search, so every edit of any
     * field gives one new query.
     */
    void onRangeChanged(javax.swing.event.DocumentEvent e) {
        refreshResults();
    } // end method onRangeChanged


    void onNameChanged(javax.swing.event.DocumentEvent e) {
        refreshResults();
    } // end method onNameChanged


    void onCodeChanged(javax.swing.event.DocumentEvent e) {
        refreshResults();
    } // end method onCodeChanged


    /**
     * A fresh single-selection model drops any old selection before the data is replaced, so no
     * old index points into the new results.
     */
    private void refreshResults() {
        ListSelectionModel selectionModel = new
                DefaultListSelectionModel();
        selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        resultList.setSelectionModel(selectionModel);
        String code = codeField.getText().trim();
        String name = nameField.getText().trim();
        int min = rangeField.getMinimum();
        int max = rangeField.getMaximum();
        // Swaps a reversed range, e.g. min 12 and max 5 become 5 and 12; a max of 0 or less is
        // left alone, so min 12 with max 0 goes through as it is.
        if (max > 0 && min > max) {
            int i = max;
            max = min;
            min = i;
        } // end if
        // selection, the picked line, is part of the query; 0 is sent when nothing is picked.
        char[] result = searcher.getCharsForRange(min, max,
                selection, name, code);
        String[] resultStr = new String[result.length];
        for (int i = 0; i < result.length; i++) {
            // Each char becomes a one-character string; onResultSelected reads it back with
            // charAt(0).
            resultStr[i] = "".concat(String.valueOf(result[i]));
        } // end for
        resultList.setListData(resultStr);
        // scroll back to the top of a non-empty list
        if (resultList.getModel().getSize() > 0 && resultList.getFirstVisibleIndex() > 0) {
            resultList.ensureIndexIsVisible(0);
        } // end if
    } // end method refreshResults


    /**
     * Selection events also come when the selection is cleared, leaving index -1, so only a real
     * selected row reaches applyCell.
     */
    private void onResultSelected(ListSelectionEvent e) {
        if (resultList.getSelectedIndex() >= 0) {
            searcher.applyCell(((String) resultList.getSelectedValue()).charAt(0), this);
        } // end if
    } // end method onResultSelected


    /**
     * Creates the dialog once, owned by frame when there is one, and reuses it on later clicks; it
     * is placed over this panel each time it opens.
     */
    void onPickClicked(ActionEvent e) {
        if (dialog == null) {
            dialog = (frame != null) ? new ChoiceDialog(frame)
                    : new ChoiceDialog();
            dialog.setDictionary(searcher);
        } // end if
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
        // A null result means the dialog closed without a pick; the previous selection, label and
        // results then stay as they were.
        CursorPosition position = dialog.getResult();
        if (position == null) {
            return;
        } // end if
        position = dialog.getResult();
        selection = position.getLine();
        if (selection == 0) {
            selectedLabel.setText("");
            selectedLabel.setToolTipText(null);
            refreshResults();
            return;
        } // end if
        // Otherwise the label shows the position's text, and the tooltip joins its label, a bundle
        // string and the line number.
        selectedLabel.setText(position.toString());
        selectedLabel.setToolTipText(position.getLabel() + xorDecode("") + ResourceBundle.getBundle(xorDecode("")).getString(xorDecode("")) + " " +
                position.getLine() + "");
        refreshResults();
    } // end method onPickClicked


    /**
     * Skips the work when all fields and the label are already empty and the list has entries,
     * since such a form needs no new search.
     */
    public void reset() {
        if (rangeField.getText().equals("") && nameField.getText().equals("")
                && codeField.getText().equals("") && rangeField.getText().equals("")
                && selectedLabel.getText().equals("") && resultList.getModel().getSize() > 0) {
            return;
        } // end if
        // Clearing a non-empty field fires its document listener and so a search with the old
        // selection; the last refreshResults runs once all fields are empty and selection is 0.
        rangeField.setText("");
        nameField.setText("");
        codeField.setText("");
        selectedLabel.setText("");
        selectedLabel.setToolTipText(null);
        selection = 0;
        refreshResults();
    } // end method reset


    /**
     * A change in the Editor's state clears the whole form.
     */
    public void onStateChanged() {
        reset();
    } // end method onStateChanged


    /**
     * Reruns the search with the form as it stands, unlike onStateChanged, which clears the form
     * first.
     */
    public void onRefresh() {
        refreshResults();
    } // end method onRefresh


    /**
     * The font name is not used; only the font itself is applied.
     */
    public void apply(String name, Font font) {
        applyFont(font);
    } // end method apply


    private void applyFont(Font font) {
        // deriveFont(24.0f) keeps family and style but sets 24 points, so after every font change
        // the results and the label show at that size.
        font = font.deriveFont(24.0f);
        cellRenderer.setFont(font);
        resultList.setFont(font);
        selectedLabel.setFont(font);
    } // end method applyFont


    // lets the selection listener reach the private handler
    static void dispatchResultSelected(CharSearchPanel panel, ListSelectionEvent e) {
        panel.onResultSelected(e);
    } // end method dispatchResultSelected

    // XORs each character with a repeating five-value key
    private static String xorDecode(String str) {
        char[] result = str.toCharArray();
        int keySize = 5;
        int length = result.length;
        int idx = 0;
        while (idx < length) {
            // The key is picked by index modulo 5: index 7 gives 7 % 5 = 2, so its character is
            // XORed with 67; since XOR undoes itself, running the result through again gives back
            // the input.
            result[idx] ^= switch (idx % keySize) {
                case 0 -> 60;
                case 1 -> 30;
                case 2 -> 67;
                case 3 -> 93;
                default -> 16;
            };
            idx++;
        }
        return new String(result);
    }

} // end class CharSearchPanel
