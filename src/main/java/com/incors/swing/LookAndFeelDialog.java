/*
 * A dialog that places a LookAndFeelPanel above an OK and Cancel button row and records the look
 * and feel the user accepted. OK copies the panel's current selection into selectedLookAndFeel and
 * hides the dialog. Cancel sets it to null and hides the dialog.
 */
package com.incors.swing;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Dialog showing a LookAndFeelPanel with buttons to accept or cancel the choice.
 */
public class LookAndFeelDialog extends JDialog
{
    private UIManager.LookAndFeelInfo selectedLookAndFeel;

    LookAndFeelPanel chooser = new LookAndFeelPanel();
    JPanel buttonPanel = new JPanel();
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();

    public LookAndFeelDialog()
    {
        // A failure while building the components is only printed, so the constructor still
        // returns a dialog that may be only partly built.
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        // set texts
        okButton.setText(decodeString(""));
        okButton.addActionListener(new OkActionAdapter(this));
        cancelButton.setText(decodeString(""));
        cancelButton.addActionListener(new CancelActionAdapter(this));

        this.getContentPane().add(chooser, BorderLayout.CENTER);
        this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);
    }

    // Action accepted
    void onOkPressed(ActionEvent e)
    {
        selectedLookAndFeel = chooser.getSelectedLookAndFeel();
        setVisible(false);
    }

    // Action canceled
    void onCancelPressed(ActionEvent e)
    {
        // Cleared so that a cancel discards any choice kept from an earlier OK.
        selectedLookAndFeel = null;
        setVisible(false);
    }

    // look and feel accepted by the user, null after cancel
    public UIManager.LookAndFeelInfo getSelectedLookAndFeel()
    {
        return selectedLookAndFeel;
    }
    /**
     * Returns a copy of s with each character XORed with a KEY entry, cycling through its five
     * entries by position. Applying it twice gives back the input.
     */
    private static String decodeString(String s)
    {
        char[] stringArray = s.toCharArray();
        int size = stringArray.length, i = 0;
        while (i < size)
        {
            stringArray[i] ^= KEY[i % 5];
            i++;
        }
        return new String(stringArray);
    }
    private final static int KEY[] =
    { 121, 68, 68, 69, 66 };
}
