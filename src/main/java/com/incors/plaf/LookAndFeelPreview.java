package com.incors.plaf;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * A few sample components shown in a given look and feel, while the rest of
 * the program keeps the current one.
 */
public class LookAndFeelPreview extends JPanel
{
    public LookAndFeelPreview()
    {
        add(new JButton());
        add(new JCheckBox());
        add(new JRadioButton());
        add(new JTextField(8));
        add(new JSlider());
    }

    public void setLookAndFeel(LookAndFeel laf) throws UnsupportedLookAndFeelException
    {
        LookAndFeel current = UIManager.getLookAndFeel();
        UIManager.setLookAndFeel(laf);
        try
        {
            SwingUtilities.updateComponentTreeUI(this);
        }
        finally
        {
            UIManager.setLookAndFeel(current);
        }
    }
}
