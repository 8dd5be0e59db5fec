/*
 * Shows three titled pairs of radio buttons, each pair standing for one true/false flag of a
 * shared InfoPanel. resetState copies the flags into the buttons, onAction writes the selection
 * back, and save stores the three selections as Properties entries. load reads those entries
 * straight into the InfoPanel and then calls resetState, so the buttons match what was loaded.
 * Every label, title and key comes from a resource bundle or property looked up through decrypt.
 */
package com.incors.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

import com.incors.swing.TwoLineBorder;

/**
 * Choice tab panel
 */
public class ChoicePanel extends ObservablePanel
{
    /**
     * Shared with the rest of the program: resetState reads its three flags, while onAction and
     * load write them.
     */
    private InfoPanel infoPanel;

    private JPanel firstPanel = new JPanel(false);
    private JPanel secondPanel = new JPanel(false);
    private JPanel thirdPanel = new JPanel();
    /**
     * Each ButtonGroup holds one pair, so selecting one button clears its partner. radioA/radioB
     * track the active flag, radioC/radioD panel visibility and radioE/radioF highlighting.
     */
    private ButtonGroup group1 = new ButtonGroup();
    private JRadioButton radioA = new JRadioButton();
    private JRadioButton radioB = new JRadioButton();
    private ButtonGroup group2 = new ButtonGroup();
    private JRadioButton radioC = new JRadioButton();
    private JRadioButton radioD = new JRadioButton();
    private ButtonGroup group3 = new ButtonGroup();
    private JRadioButton radioE = new JRadioButton();
    private JRadioButton radioF = new JRadioButton();
    private ImageIcon icon;

    public ChoicePanel(InfoPanel infoPanel)
    {
        super(false);
        try {
            // If the resource lookup or icon creation throws, the trace is printed and icon stays
            // null, so getIcon then returns null; construction carries on either way.
            icon = new ImageIcon(getClass().getClassLoader().getResource(decrypt("")));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.infoPanel = infoPanel;
        try {
            // A failure while building the layout is printed and swallowed, so a partly built
            // panel is left instead of failing construction.
            buildLayout();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void buildLayout() throws Exception
    {
        // The three titled groups share one column at rows 0, 1 and 2; secondPanel goes to row 2,
        // below thirdPanel at row 1, even though it is built second.
        this.setLayout(new GridBagLayout());
        this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        firstPanel.setLayout(new GridLayout(0, 1));
        // Each title is padded with one space on both sides so its text stands clear of the border
        // line.
        firstPanel.setBorder(BorderFactory.createCompoundBorder(new TitledBorder(new TwoLineBorder(), " "+ResourceBundle.getBundle(decrypt("")).getString(decrypt(""))+" "), BorderFactory.createEmptyBorder(5, 10, 5, 10)));
        radioA.setText(ResourceBundle.getBundle(decrypt("")).getString(decrypt("")));
        group1.add(radioA);
        radioB.setText(ResourceBundle.getBundle(decrypt("")).getString(decrypt("")));
        group1.add(radioB);
        firstPanel.add(radioA, null);
        firstPanel.add(radioB, null);
        this.add(firstPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        secondPanel.setLayout(new GridLayout(0, 1));
        secondPanel.setBorder(BorderFactory.createCompoundBorder(new TitledBorder(new TwoLineBorder(), " "+ResourceBundle.getBundle(decrypt("")).getString(decrypt(""))+" "), BorderFactory.createEmptyBorder(5, 10, 5, 10)));
        radioC.setText(ResourceBundle.getBundle(decrypt("")).getString(decrypt("")));
        group2.add(radioC);
        radioD.setText(ResourceBundle.getBundle(decrypt("")).getString(decrypt("")));
        group2.add(radioD);
        secondPanel.add(radioC, null);
        secondPanel.add(radioD, null);
        // Only this cell has a vertical weight (1.0) and a NORTH anchor, so the bottom row takes
        // all spare height and keeps the three groups packed at the top.
        this.add(secondPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        radioE.setText(ResourceBundle.getBundle(decrypt("")).getString(decrypt("")));
        group3.add(radioE);
        radioF.setText(ResourceBundle.getBundle(decrypt("")).getString(decrypt("")));
        group3.add(radioF);
        thirdPanel.setLayout(new GridLayout(0, 1));
        thirdPanel.setBorder(BorderFactory.createCompoundBorder(new TitledBorder(new TwoLineBorder(), " "+ResourceBundle.getBundle(decrypt("")).getString(decrypt(""))+" "), BorderFactory.createEmptyBorder(5, 10, 5, 10)));
        thirdPanel.add(radioE, null);
        thirdPanel.add(radioF, null);
        this.add(thirdPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * This tab has no pending work, so it always reports finished.
     */
    public boolean isFinished()
    {
        return true;
    }

    public void onCancel()
    {
    }

    public void tick()
    {
    }

    /**
     * A true flag selects the second button of its pair (D, B, F) and a false flag selects the
     * first (C, A, E). Selecting one button in a group deselects its partner.
     */
    public void resetState()
    {
        // radio button changes
        if (infoPanel.isSummaryVisible()) {
            radioD.setSelected(true);
        } else {
            radioC.setSelected(true);
        }
        if (infoPanel.isActive()) {
            radioB.setSelected(true);
        } else {
            radioA.setSelected(true);
        }
        if (infoPanel.isHighlighted()) {
            radioF.setSelected(true);
        } else {
            radioE.setSelected(true);
        }
    }

    /**
     * This is the reverse of resetState: each flag is set true exactly when the second button of
     * its pair is selected.
     */
    public void onAction()
    {
        // update infoPanel from selection of radio buttons
        infoPanel.setPanelVisible(radioD.isSelected());
        infoPanel.setActive(radioB.isSelected());
        infoPanel.setHighlighted(radioF.isSelected());
    }

    public Icon getIcon()
    {
        return icon;
    }

    public void save(Properties properties)
    {
        // Each value is stored as the string "true" or "false", made by appending the boolean to
        // an empty string.
        properties.setProperty(decrypt(""), ""+radioD.isSelected());
        properties.setProperty(decrypt(""), ""+radioB.isSelected());
        properties.setProperty(decrypt(""), ""+radioF.isSelected());
    }

    public void load(Properties properties)
    {
        try {
            // A missing key makes get return null, so equals throws NullPointerException; the
            // catch turns that into the default, which is hidden here.
            if (properties.get(decrypt("")).equals(decrypt("")))
                infoPanel.setPanelVisible(true);
            else
                infoPanel.setPanelVisible(false);
        } catch (Exception e) {
            infoPanel.setPanelVisible(false);
        }
        try {
             if (properties.get(decrypt("")).equals(decrypt("")))
                infoPanel.setActive(true);
            else
                infoPanel.setActive(false);
        } catch (Exception e) {
            // Unlike visibility, a missing active setting defaults to true.
            infoPanel.setActive(true);
        }
        try {
             if (properties.get(decrypt("")).equals(decrypt("")))
                infoPanel.setHighlighted(true);
            else
                infoPanel.setHighlighted(false);
        } catch (Exception e) {
            // A missing highlight setting also defaults to true.
            infoPanel.setHighlighted(true);
        }
        // Brings the radio buttons in line with the flags just loaded.
        resetState();
    }

    /**
     * XORs each character with a key picked by its position modulo 5, so the five keys repeat
     * every five characters. XOR undoes itself, so passing the result through again gives back the
     * input.
     */
    static private String decrypt(String s) { // decrypt
      char c[] = s.toCharArray(); int i = 0;
      while (i < c.length) { int key; switch (i % 5) { case 0: key = 88; break; case 1: key = 88; break; case 2: key = 120; break; case 3: key = 95; break; default: key = 25; } c[i] ^= key; i++; }
      return new String(c);
    }
}
