/*
 * Shows a page loaded from a URL in a scrollable editor pane, with two mutually exclusive radio
 * choices and an accept button underneath. The button starts disabled. A change listener on each
 * choice enables it the first time that choice becomes selected, and nothing disables it again.
 * Pressing it stores whether the first choice was selected and hides the dialog, after which the
 * caller reads the outcome through isAccepted. All texts come from a resource bundle in this
 * package, looked up with the default locale.
 */
package com.incors.app;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;

//------------------------------------------------------------------------------
//  Class: AgreementDialog
//------------------------------------------------------------------------------
//Purpose: Shows a page with two choices; the button is enabled once
//either choice is selected.
//------------------------------------------------------------------------------
public class AgreementDialog extends JDialog
{
    public AgreementDialog(URL pageUrl, JFrame parent, boolean modal) 
      throws IOException
    {
        // The title is left unset; no setTitle call follows.
        super(parent, modal);
        // A failure while building the UI is printed and swallowed, and the page is still loaded
        // afterwards.
        try
        {
            buildUi();
            pack();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // setPage runs after pack and outside the try, so an IOException from loading the URL
        // reaches the caller through the declared throws clause. The packed size comes from the
        // scroll pane's fixed preferred size, not from the page content.
        this.pageView.setPage(pageUrl);
    }

    //----------------------------------------------------------------------------
    //Methods:
    //----------------------------------------------------------------------------
    private void buildUi() throws Exception
    {
        // getBundle without a locale uses the default locale; a missing key throws here and lands
        // in the constructor's catch.
        this.acceptButton.setText(ResourceBundle.getBundle
                                  (getClass().getPackage().getName()
                                   .concat(decodeString("")))
                                  .getString(decodeString("")));
        this.acceptButton.addActionListener(new AgreementAcceptListener(this));
        // Disabled until either choice listener sees a selection, which forces the user to pick
        // one before confirming.
        this.acceptButton.setEnabled(false);
        this.contentPanel.setLayout(new BorderLayout());
        this.buttonPanel.setLayout(new GridBagLayout());

        this.firstChoice.setText(ResourceBundle.getBundle
                                 (getClass().getPackage().getName()
                                  .concat(decodeString("")))
                                 .getString(decodeString("")));
        this.firstChoice.addChangeListener(new FirstChoiceListener(this));
        this.contentPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        this.secondChoice.addChangeListener(new SecondChoiceListener(this));
        // Fixes the visible page area at 450 by 250 pixels, whatever the page's length.
        this.scrollPane.setPreferredSize(new Dimension(450, 250));
        // The group lets at most one of the two radio buttons be selected; neither is selected at
        // the start.
        this.choiceGroup.add(firstChoice);
        this.secondChoice.setText(ResourceBundle.getBundle(
                                    getClass().getPackage().getName()
                                    .concat(decodeString("")))
                                    .getString(decodeString("")));
        this.choiceGroup.add(secondChoice);
        this.buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        this.getContentPane().add(this.buttonPanel, BorderLayout.SOUTH);
        // Rows are first choice (0), second choice (1) and button (2). Only the second choice has
        // weightx 1, which gives the column the extra horizontal space.
        this.buttonPanel.add(this.acceptButton, new GridBagConstraints
                                                (0, 2, 1, 1, 0, 0, 
                                                 GridBagConstraints.CENTER, GridBagConstraints.NONE, 
                                                 new Insets(10, 0, 5, 0), 0, 0));
        this.buttonPanel.add(this.firstChoice, new GridBagConstraints 
                                               (0, 0, 1, 1, 0, 0, 
                                                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
                                                new Insets(0, 10, 0, 0), 0, 0));
        this.buttonPanel.add(this.secondChoice, new GridBagConstraints
                                                (0, 1, 1, 1, 1, 0, 
                                                 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
                                                 new Insets(0, 10, 0, 0), 0, 0));
        this.getContentPane().add(contentPanel, BorderLayout.CENTER);
        this.contentPanel.add(scrollPane, BorderLayout.CENTER);
        // Puts the editor pane inside the scroll pane, so long pages scroll within the fixed 450
        // by 250 area.
        this.scrollPane.getViewport().add(pageView, null);
    }

    //----------------------------------------------------------------------------
    //Event Handlers:
    //----------------------------------------------------------------------------
    void onAccept(ActionEvent e)
    {
        // Only the first choice counts as acceptance; pressing the button with the second choice
        // selected stores false.
        accepted = this.firstChoice.isSelected();
        this.setVisible(false);
    }

    public boolean isAccepted()
    {
        // Stays false unless onAccept ran with the first choice selected, so closing the window
        // any other way reads as not accepted.
        return this.accepted;
    }

    void onFirstChoiceChanged(ChangeEvent e)
    {
        // ChangeEvents also fire on rollover and press, so the selection itself is checked. The
        // isEnabled test skips repeat calls once the button is already on.
        if (this.firstChoice.isSelected() && !acceptButton.isEnabled())
            acceptButton.setEnabled(true);
    }

    void onSecondChoiceChanged(ChangeEvent e)
    {
        // Mirrors the first-choice handler, so either selection alone is enough to enable the
        // button.
        if (this.secondChoice.isSelected() && !acceptButton.isEnabled())
            acceptButton.setEnabled(true);
    }

    //----------------------------------------------------------------------------
    //Attributes:
    //----------------------------------------------------------------------------
    private boolean accepted = false;
    private JPanel buttonPanel = new JPanel();
    private JPanel contentPanel = new JPanel();
    private JScrollPane scrollPane = new JScrollPane();
    private JButton acceptButton = new JButton();
    private JEditorPane pageView = new JEditorPane();
    private BorderLayout contentLayout = new BorderLayout();
    private GridBagLayout buttonLayout = new GridBagLayout();
    private ButtonGroup choiceGroup = new ButtonGroup();
    private JRadioButton firstChoice = new JRadioButton();
    private JRadioButton secondChoice = new JRadioButton();

    /**
     * Same XOR routine as in the other dialogs, with its own five-character key, applied
     * cyclically by position.
     */
    private static String decodeString(String s)
    {
        char[] keys = {(char)0x69, (char)0x33, (char)0x11, (char)0x26,
                       (char)0x47};
        char[] reference;
        char[] chars = reference = s.toCharArray();
        int i = 0;
        int j;
        if (chars.length > 1)
            j = 1;
        else
            j = 0;
        // Every character is decoded while in range.
        for (; i < reference.length; i++)
        {
            reference[i] ^= keys[i % keys.length];
            j = 1;
        }
        return new String(reference);
    }

}
