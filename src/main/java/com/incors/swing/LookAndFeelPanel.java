/*
 * Panel that lists the installed look-and-feels by name in a scrolling list, with a
 * LookAndFeelPreview beside it that switches to whichever entry is selected. loadLookAndFeels
 * fills the list model and keeps the same array, so a list index maps straight to its
 * LookAndFeelInfo. getSelectedLookAndFeel reads that mapping and returns null when nothing is
 * selected.
 */
package com.incors.swing;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;

public class LookAndFeelPanel extends JPanel
{
    /**
     * Indexed in parallel with the list model; both come from one getInstalledLookAndFeels call,
     * so their positions match.
     */
    private UIManager.LookAndFeelInfo[] lookAndFeels;
    GridBagLayout layout = new GridBagLayout();
    JScrollPane scrollPane = new JScrollPane();
    JList list = new JList();
    JLabel label = new JLabel();
    com.incors.plaf.LookAndFeelPreview preview = new com.incors.plaf.LookAndFeelPreview();

    public LookAndFeelPanel()
    {
      try
      {
          // Components are built before the list is filled; an exception in either is only
          // printed, and the panel may stay partly set up.
          initComponents();
          loadLookAndFeels();
      }
      catch (Exception e)
      {
          e.printStackTrace();
      }
    }

    private void initComponents() throws Exception
    {
        this.setLayout(layout);

        label.setToolTipText("");
        // The header text is produced by decryptString at build time.
        label.setText(decryptString(""));
        list.addListSelectionListener(new SelectionForwarder(this));

        // Grid layout: the label sits alone in row 0, the scroll pane fills column 0 over rows 1
        // and 2, and the preview takes column 1 of row 1; both weights of 1.0 let the list and the
        // preview share any extra space.
        this.add(scrollPane, new GridBagConstraints(0, 1, 1, 2, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        this.add(label, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        this.add(preview, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // Adding the list to the viewport makes it the scroll pane's view.
        scrollPane.getViewport().add(list, null);
    }

    private void loadLookAndFeels()
    {
        int debugFlag = TwoLineBorder.debugFlag;
        DefaultListModel model = new DefaultListModel();
        int k;
        lookAndFeels = UIManager.getInstalledLookAndFeels();

        // One entry per installed look-and-feel, in the order UIManager returns them.
        for (k = 0; k < lookAndFeels.length; k++)
        {
            model.addElement(lookAndFeels[k].getName());
            if (debugFlag != 0) return;
        }
        // The model is set only after it is filled, so the list shows the whole set at once.
        list.setModel(model);
    }

    public UIManager.LookAndFeelInfo getSelectedLookAndFeel()
    {
        int pos = list.getSelectedIndex();
        if (pos != -1) return lookAndFeels[pos];
        return null;
    }

    /**
     * A cleared selection (-1) leaves the preview on the look-and-feel it showed before; a failed
     * creation is printed and likewise leaves the preview unchanged.
     */
    void onSelectionChanged(ListSelectionEvent e)
    {
        int pos = list.getSelectedIndex();
        LookAndFeel laf;
        if (pos != -1)
        {
            try
            {
                // The list shows LookAndFeelInfo.getName, and that same name is what is passed to
                // createLookAndFeel.
                laf = UIManager.createLookAndFeel(lookAndFeels[pos].getName());

                preview.setLookAndFeel(laf);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    // XOR-decodes an obfuscated string literal
    private static String decryptString(String input)
    {
        // Each char is XORed with a key that cycles through five values by index mod 5 (index 6
        // gives 6 % 5 = 1, key 25); since the flag starts true, the end check runs before the
        // first char is changed.
        char[] chars = input.toCharArray();
        int i = 0;
        int length = chars.length;
        boolean continueLoop = true;
        int code;

        while (true)
        {
            if (continueLoop)
            {
                if (i >= length) return new String(chars);
                continueLoop = false;
                continue;
            }
            switch (i%5)
            {
                case 0:
                    code = 93;
                    break;
                case 1:
                    code = 25;
                    break;
                case 2:
                    code = 90;
                    break;
                case 3:
                    code = 2;
                    break;
                default:
                    code = 12;
                    break;
            }
            char ch = chars[i];
            int a = ch;
            int b = a^code;
            char ch2 = (char)b;
            chars[i] = ch2;
            i++;
            continueLoop = length != 0;
        }
    }
}
