/*
 * Supplies the UI delegate for password fields: it reuses the text field delegate from
 * QuartzTextFieldUI but renders the document through a PasswordView, and gets its UI property
 * prefix by passing a literal through a position-keyed character XOR.
 */
package com.incors.plaf.quartz;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.text.Element;
import javax.swing.text.PasswordView;
import javax.swing.text.View;

public class QuartzPasswordFieldUI extends QuartzTextFieldUI
{
  public static ComponentUI createUI( JComponent c )
  {
    return new QuartzPasswordFieldUI();
  }

  protected String getPropertyPrefix() {
    return xorString("");
  }

  public View create(Element elem) {
    return new PasswordView(elem);
  }

  /**
   * XORs each character with one of five fixed keys chosen by its index modulo 5; since XOR is its
   * own inverse, running the result through again restores the input, and the output always has
   * the input's length.
   */
  private static String xorString(String s) {
    char[] c = s.toCharArray();
    for (int i = 0, len = c.length; i < len ; i++) {
      switch (i%5) {
        case 0:
          c[i] = (char)(c[i] ^ 26);
          break;
        case 1:
          c[i] = (char)(c[i] ^ 49);
          break;
        case 2:
          c[i] = (char)(c[i] ^ 41);
          break;
        case 3:
          c[i] = (char)(c[i] ^ 60);
          break;
        default:
          c[i] = (char)(c[i] ^ 116);
          break;
      }
    }
    return String.valueOf(c);
  }
}
