/*
 * A small panel that stacks a title, a message and a progress bar in a grid, with both texts taken
 * from a resource bundle through decode.
 */
package com.incors.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

class ProgressPanel extends JPanel
{
JLabel titleLabel = new JLabel( ResourceBundle.getBundle(decode("")).getString(decode("") ) );
JLabel messageLabel = new JLabel( ResourceBundle.getBundle(decode("")).getString(decode("")) );
/**
 * The bar's range is 0 to 100, and its model keeps any value passed to setProgress within that
 * range.
 */
JProgressBar progressBar = new JProgressBar(0, 100);

public ProgressPanel( final FontPanel configPanel )
{
  this.setLayout( new GridBagLayout() );
  this.add( titleLabel, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 5, 5, 0, 5), 0, 0));
  this.add( messageLabel, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 5, 5, 0, 5), 0, 0));
  // The bar takes only column 0, while both labels span two columns.
  this.add( progressBar, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 0, 5), 0, 0));
}

public void setProgress( int p )
{
  progressBar.setValue( p );
}

// XORs each character with a repeating five-value key.
private static String decode(String enc_str) {
  char[] chars=enc_str.toCharArray();
  int length=chars.length;
  int i=0;
  while (i<length) {
    int key;
    // Same XOR scheme as OptionsPanel but with different keys. For example, index 6 gives 6 % 5 =
    // 1, so that character is XORed with 0x7a.
    switch (i%5) {
      case 0: key=0x20; break;
      case 1: key=0x7a; break;
      case 2: key=0x57; break;
      case 3: key=0x32; break;
      default: key=0x23; break;
    }
    chars[i]=(char)(chars[i]^key);
    i++;
  }
  return new String(chars);
}

}
