/*
 * Shows a titled column of radio buttons, one per entry in sizes, and reports which size is
 * chosen. The ButtonGroup keeps one button selected at a time, and sizeByButton maps each button
 * back to its int size, which selectedSize looks up.
 */
package com.incors.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.util.Enumeration;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
* Panel with radio buttons to select one of several sizes.
* 
*/
class SizeSelectorPanel extends JPanel
{

  private int[] sizes = new int[] { 50, 100, 150, 200 };
  private java.util.HashMap sizeByButton = new java.util.HashMap();
  private ButtonGroup group = new ButtonGroup();


  public SizeSelectorPanel(TextExporter creator) 
  {
    setBorder(new TitledBorder(
            ResourceBundle.getBundle(decrypt("")).getString(decrypt(""))));
    setLayout(new GridBagLayout());
    AbstractButton rb;
    for (int i=0; i<sizes.length; i++)
    {
      // The label repeats the size on both sides of a decoded separator, for example 50,
      // separator, 50.
      rb = new JRadioButton(sizes[i]+decrypt("")+sizes[i]);

      // The first size (50) starts selected, so selectedSize has an answer before any click.
      if (i==0)
      {
        rb.setSelected(true);
      }
      group.add(rb);
      sizeByButton.put(rb, new Integer(sizes[i]));
      add(rb, new GridBagConstraints(0, i, 1, 1, 0.0, 0.0,
              GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 5, 0, 5 ), 0, 0));
    }
    // An empty label in the row after the buttons has weighty 1.0, so it absorbs the leftover
    // height and keeps the buttons packed at the top.
    add(new Label(), new GridBagConstraints(0, sizes.length, 1, 1, 0.0, 1.0,
              GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets( 0, 0, 0, 0 ), 0, 0));

  }


  public int selectedSize()
  {
    Enumeration en = group.getElements();
    while (en.hasMoreElements())
    {
      AbstractButton b = (JRadioButton)en.nextElement();
      if (b.isSelected()) return ((Integer)sizeByButton.get(b)).intValue();
    }
    // Reached only if no button in the group is selected.
    return -1;
  }

  
  //decrypt strings
  private static String decrypt(String s){
    char[] chars=s.toCharArray();
    int i=0;
    while (i<chars.length){
      int key;
      switch(i%5){
        case 0: key=94; break;
        case 1: key=17; break;
        case 2: key=6; break;
        case 3: key=125; break;
        default: key=126; break;
      }
      chars[i]^=key;
      i++;
    }
    return new String(chars);
  }
}
