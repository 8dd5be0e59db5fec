/*
 * Builds a fixed-size dialog that shows three system property values and a memory monitor, with
 * its title, border captions, fallback text and button text read from a locale-specific resource
 * bundle in this class's package. The constructor must load the captions before buildLayout,
 * because buildLayout bakes them into the titled borders. refreshValues then fills the labels, and
 * pack sizes the window around the result. The overridden setVisible starts the memory monitor
 * when the dialog is shown and stops it when hidden, and onOk hides through that path.
 */
package com.incors.app;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.incors.font.VectorFont;
import com.incors.swing.TwoLineBorder;

//------------------------------------------------------------------------------
//  Class: AboutDialog
//------------------------------------------------------------------------------
//  Shows three system property values and a memory monitor.
//------------------------------------------------------------------------------
public class AboutDialog extends JDialog
{
    public AboutDialog(Frame parent, boolean modal, Locale locale)
    {
        // The title starts empty because getClass(), which the bundle lookup needs, cannot be
        // called until the superclass constructor has returned.
        super(parent, "", modal);
        // This lookup sits outside the try below, so a missing bundle or key leaves the
        // constructor as a MissingResourceException instead of being printed.
        setTitle(ResourceBundle.getBundle
                 (getClass().getPackage().getName()
                  .concat(decodeString("")),
                  locale).getString(decodeString("")));
        
        // From here on, a failed lookup or layout step is only printed, and the dialog is kept
        // with whatever was built before the failure.
        try
        {
            this.locale = locale;
            this.firstTitle = ResourceBundle.getBundle
                              (getClass().getPackage().getName()
                               .concat(decodeString("")),
                                locale)
                              .getString(decodeString(""));
            this.secondTitle = ResourceBundle.getBundle
                               (getClass().getPackage().getName()
                                .concat(decodeString("")),
                                locale)
                               .getString(decodeString(""));
            this.thirdTitle = ResourceBundle.getBundle
                              (getClass().getPackage().getName()
                               .concat(decodeString("")),
                                locale)
                              .getString(decodeString(""));
            // This fallback text replaces the first two property values when they are unset; the
            // third uses an empty string instead.
            this.defaultValue = ResourceBundle.getBundle
                                (getClass().getPackage().getName()
                                 .concat(decodeString("")),
                                 locale)
                                .getString(decodeString(""));
            // pack runs after both layout and label texts are in place, so the packed size
            // accounts for the captions and the property values.
            buildLayout();
            refreshValues();
            pack();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public AboutDialog(Frame parent, boolean modal)
    {
        // Uses the default locale for every bundle lookup.
        this(parent, modal, Locale.getDefault());
    }

    public AboutDialog()
    {
        // Creates an ownerless, modeless dialog.
        this(null, false, Locale.getDefault());
    }

    //----------------------------------------------------------------------------
    //Event Handlers:
    //----------------------------------------------------------------------------
    void onOk(ActionEvent e)
    {
        // Goes through the overridden setVisible, so hiding also stops the memory monitor.
        setVisible(false);
    }

    //----------------------------------------------------------------------------
    //Methods:
    //----------------------------------------------------------------------------
    void buildLayout() throws Exception
    {
        boolean _debug_ = HelpBrowser.debug;

        this.setResizable(false);
        // The grid is one column: first label in row 0, second panel in row 1, monitor in row 2
        // and button in row 3, ordered by gridy rather than by the order of the add calls.
        this.mainPanel.setLayout(new GridBagLayout());
        this.mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        this.firstLabel.setBorder(BorderFactory.createTitledBorder
                                  (new TwoLineBorder(),
                                   " " + this.firstTitle + " "));
        // Zero rows and one column stack the second and third labels vertically, however many are
        // added.
        this.secondPanel.setLayout(new GridLayout(0, 1));
        this.secondPanel.setBorder(BorderFactory.createTitledBorder
                                   (new TwoLineBorder(),
                                    " " + this.secondTitle + " "));
        this.secondPanel.add(this.secondLabel, null);
        this.secondPanel.add(this.thirdLabel, null);
        this.memoryMonitor.setBorder(BorderFactory.createTitledBorder
                                  (new TwoLineBorder(),
                                   " " + this.thirdTitle + " "));
        this.okButton.setText(ResourceBundle.getBundle
                              (getClass().getPackage().getName()
                               .concat(decodeString("")),
                                this.locale)
                              .getString(decodeString("")));
        this.okButton.addActionListener(new AboutOkListener(this));
        // Makes the OK button the root pane's default button, so it can be triggered from the
        // keyboard without focusing it.
        this.getRootPane().setDefaultButton(this.okButton);
        this.mainPanel.add(this.firstLabel, new GridBagConstraints
                                            (0, 0, 1, 1, 0, 0, 
                                             GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
                                             new Insets(5, 0, 0, 0), 0, 0));
        this.mainPanel.add(this.secondPanel, new GridBagConstraints
                                             (0, 1, 1, 1, 0, 0, 
                                              GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
                                              new Insets(5, 0, 0, 0), 0, 0));
        this.mainPanel.add(this.okButton, new GridBagConstraints
                                          (0, 3, 1, 1, 0, 0,
                                           GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
                                           new Insets(10, 5, 0, 5), 0, 0));
        // Fill NONE keeps the monitor at its preferred size, while the rows above and below
        // stretch horizontally.
        this.mainPanel.add(this.memoryMonitor, new GridBagConstraints
                                            (0, 2, 1, 1, 0, 0,
                                             GridBagConstraints.CENTER, GridBagConstraints.NONE, 
                                             new Insets(5, 0, 0, 0), 0, 0));
        this.getContentPane().add(this.mainPanel);
        if (_debug_) VectorFont.instanceCount++;
    }

    private void refreshValues()
    {
        // Each property name comes from decodeString; getProperty returns null for an unset key,
        // which the checks below replace.
        String firstVal = System.getProperties().getProperty(decodeString(""));
        String secondVal = System.getProperties().getProperty(decodeString(""));
        String thirdVal = System.getProperties().getProperty(decodeString(""));
        if (firstVal == null) firstVal = this.defaultValue;
        if (secondVal == null) secondVal = this.defaultValue;
        if (thirdVal == null) thirdVal = "";
        this.firstLabel.setText(firstVal);
        this.secondLabel.setText(secondVal);
        this.thirdLabel.setText(thirdVal);
    }

    /**
     * Ties the memory monitor's running state to visibility before delegating to JDialog, so the
     * monitor runs only while the dialog is meant to be on screen.
     */
    public void setVisible(boolean value)
    {
        if (value)
        {
            this.memoryMonitor.start();
            if (HelpBrowser.debug) this.memoryMonitor.stop();
        }
        else
            this.memoryMonitor.stop();
        super.setVisible(value);
    }

    //----------------------------------------------------------------------------
    //Variables
    //----------------------------------------------------------------------------
    String firstTitle;
    String secondTitle;
    String thirdTitle;
    /**
     * Kept so that buildLayout looks up the OK button text in the same locale the constructor
     * used.
     */
    Locale locale;
    String defaultValue; 

    //----------------------------------------------------------------------------
    //Attributes:
    //----------------------------------------------------------------------------
    JPanel mainPanel = new JPanel();
    JLabel thirdLabel = new JLabel();
    JPanel secondPanel = new JPanel();
    JLabel secondLabel = new JLabel();
    JLabel firstLabel = new JLabel();
    /**
     * Started and stopped only by setVisible; buildLayout just places it and sets its border.
     */
    MemoryMonitor memoryMonitor = new MemoryMonitor();
    JButton okButton = new JButton();

    /**
     * Each character is XORed with one of five key characters, chosen by position modulo five.
     * Because XOR is its own inverse, the same call maps text in either direction. The char array
     * from toCharArray is changed in place and then wrapped in a new String.
     */
    private static String decodeString(String s)
    {
        char[] keys = {(char)0x49, (char)0x1, (char)0x24, (char)0x8,
                       (char)0x6e};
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
            // The key cycles by position: the character at i = 7 uses keys[7 % 5], which is
            // keys[2].
            reference[i] ^= keys[i % keys.length];
            j = 1;
        }
        return new String(reference);
    }

}
