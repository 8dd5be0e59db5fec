/*
 * Builds a fixed-size dialog showing an icon, a message and an OK button, and hides it when OK is
 * pressed. The constructor runs buildLayout and then packs the window; any failure in buildLayout
 * is only printed. buildLayout assembles the message from decode results, resource bundle entries
 * and static Tejina state, and picks one of two text variants depending on whether
 * Tejina.getServices() returns null.
 */
package com.incors.ui;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import unnamed.Tejina;

/**
* Class defining a simple "about" dialog for Tejina.
*/

public class AboutDialog extends JDialog
{

  JPanel contentPanel = new JPanel();

  JButton okButton = new JButton();

  JLabel messageLabel = new JLabel();

  JLabel iconLabel = new JLabel();


	/**
	 * Sets up the contents of the "about" dialog.
	 * Passes creation to the layout builder, and packs the window.
	 * @param frame the owning frame
	 * @param title	the title of the dialog
	 * @param modal whether the dialog is modal
	 */

  public AboutDialog(Frame frame, String title, boolean modal)
  {
    super(frame, title, modal);
    try{
      buildLayout();
      pack();
    } catch (Exception exception){
      exception.printStackTrace();
    }
    // Packing again sizes the window even when buildLayout threw before its own pack ran.
    pack();
  }

	/**
	 * Sets up an "about" dialog without owner and title.
	 * Passes creation to the main constructor with default values.
	 */
public AboutDialog() {
    this(null, "", false);
  }

  void buildLayout() throws Exception{
    setResizable(false);
    contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    contentPanel.setLayout(new GridBagLayout());

    okButton.setText(decode(""));
    okButton.addActionListener(new AboutOkListener(this));
    // As the default button, OK also fires when Enter is pressed in the dialog.
    getRootPane().setDefaultButton(okButton);

    // An icon that cannot be loaded is only printed, so the dialog still opens with an empty icon
    // label.
    try{
      iconLabel.setIcon(new ImageIcon(this.getClass().getClassLoader().getResource(
                                      decode(""))));
    } catch (Exception exception){
      exception.printStackTrace();
    }

    messageLabel.setHorizontalAlignment(SwingConstants.CENTER);

    StringBuffer message = new StringBuffer();
    message.append(decode(""));

   // Without services, the text shows the locale and two bundle entries; otherwise it shows the
   // locale, one bundle entry and the services' credit count.
   if (Tejina.getServices() == null){
      message.append(decode("")
			+Tejina.localeConfig.toString());
      message.append(decode("")+ResourceBundle.getBundle(decode("")).
			getString(decode(""))+decode(""));
      message.append(decode(""));
      message.append(decode("")+ResourceBundle.getBundle(decode("")).
			getString(decode("")));

    } else {

       message.append(decode("")
     	+Tejina.localeConfig.toString()
     	+decode(""));

       message.append(decode(""));

      message.append(decode("")+ResourceBundle.getBundle(decode("")).
	getString(decode(""))+decode(""));

        message.append(String.valueOf(Tejina.getServices().getCredits()).concat(decode("")));
      }

      message.append(decode(""));
    
    messageLabel.setText(message.toString());

    getContentPane().add(contentPanel);

    // The icon sits in row 0, the message in row 1 and the button in row 3, and only the icon has
    // horizontal weight.
    contentPanel.add(messageLabel,  new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0, 0));
    contentPanel.add(iconLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    contentPanel.add(okButton,  new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
  }

  /**
   * OK only hides the dialog, so the same instance can be shown again.
   */
  void onOk(ActionEvent e){
    setVisible(false);
  }

  // XOR-decodes an obfuscated string literal
  private static String decode(String s)
  {
    // Each character is XORed with one of five key characters, chosen by its index mod 5. A
    // one-character input skips the end check before its first character, and any other length
    // checks first, so an empty array returns at once.
    char ac[] = s.toCharArray();
    boolean flag = ac.length != 1;
    int i = 0;
    do
    {
      if (flag)
      {
        if (i >= ac.length)
        {
          return new String(ac);
        }
        flag = false;
      }
      ac[i] = (char)(ac[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 't' : 'f' : '7' : ':' : 'H' ));
      i++;
      flag = true;
    } while (true);
  }

}
