/*
 * Shows a window with an icon above a right-aligned status line on a black background, then packs
 * it to fit both. The message comes from a resource bundle in both branches of the null check on
 * Tejina.getServices, and ends with the text of Tejina.localeConfig.
 */
package com.incors.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

import unnamed.Tejina;

public class SplashWindow extends JWindow {
  Image iconImage;
  JLabel iconLabel = new JLabel();
  BorderLayout layout = new BorderLayout();
  JLabel messageLabel = new JLabel();

  public SplashWindow() {
    getContentPane().setBackground(Color.black);
    try {
      buildContent();
      // pack runs after the content exists so the window sizes to it; if building throws, the
      // trace is printed and pack is skipped.
      this.pack();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void buildContent() throws Exception {
    getContentPane().setLayout(layout);
    String msg = "";
    if ( Tejina.getServices() == null ) {
      msg = ResourceBundle.getBundle(decode("")).getString(decode(""));
    } else {
      msg = ResourceBundle.getBundle(decode("")).getString(decode(""));
    }
    msg += " " + Tejina.localeConfig.toString();
    messageLabel.setText(msg);
    messageLabel.setForeground(Color.lightGray);

    // The image is loaded as a class path resource whose name passes through decode.
    iconLabel.setIcon(new ImageIcon(getClass().getClassLoader().getResource(decode(""))));

    // Five pixels of padding below and to the right keep the text off the window edge.
    messageLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 5));
    messageLabel.setHorizontalAlignment(SwingConstants.RIGHT);

    getContentPane().add(iconLabel, BorderLayout.CENTER);
    getContentPane().add(messageLabel, BorderLayout.SOUTH);


  }

  /**
   * Reverses the XOR encoding of an obfuscated string literal.
   */
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    int length = chars.length;
    int i = 0;
    while (i < length) {
      int key;
      // Same cycle as in the other classes, but with this class's own five keys.
      switch (i % 5) {
        case 0:
          key = 22;
          break;
        case 1:
          key = 30;
          break;
        case 2:
          key = 50;
          break;
        case 3:
          key = 86;
          break;
        default:
          key = 31;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
      i++;
    }
    return new String(chars);
  }

}
