/*
 * Stand-in for the maker's licence library (package com.incors.d): the dialog in
 * which a licence key is entered. Every key is refused by LicenseKey, so getKey()
 * always answers null here.
 */
package com.incors.d;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Collects a key in a text field: OK, also the Enter default, builds a LicenseKey from the text,
 * keeps it only when a set validator accepts it, else getKey() stays null, then hides the dialog.
 */
public class KeyEntryDialog extends JDialog {
   private JTextField keyField = new JTextField(30);
   private KeyValidator validator;
   private LicenseKey key;

   public KeyEntryDialog(Frame owner, String title, boolean modal) {
      super(owner, title, modal);
      JButton okButton = new JButton("OK");
      JButton cancelButton = new JButton("Cancel");
      okButton.addActionListener(e -> onOk());
      cancelButton.addActionListener(e -> setVisible(false));
      JPanel buttons = new JPanel();
      buttons.add(okButton);
      buttons.add(cancelButton);
      getContentPane().add(keyField, BorderLayout.CENTER);
      getContentPane().add(buttons, BorderLayout.SOUTH);
      getRootPane().setDefaultButton(okButton);
      pack();
   }

   public void setValidator(KeyValidator validator) {
      this.validator = validator;
   }

   public void clearFields() {
      keyField.setText("");
      key = null;
   }

   public LicenseKey getKey() {
      return key;
   }

   private void onOk() {
      key = null;
      try {
         LicenseKey entered = new LicenseKey(keyField.getText());
         if (validator != null && validator.validate(entered)) {
            key = entered;
         }
      } catch (IllegalArgumentException e) {
      }
      setVisible(false);
   }
}
