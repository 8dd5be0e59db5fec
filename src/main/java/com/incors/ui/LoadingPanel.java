/*
 * A status panel: a message label above a progress bar, updated through setMessage and
 * setProgress.
 */
package com.incors.ui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class LoadingPanel extends JPanel {
  JLabel messageLabel = new JLabel();
  JProgressBar progressBar = new JProgressBar();

  public LoadingPanel() {
    // The starting text comes from decode.
    messageLabel.setText(decode(""));
    this.setLayout(new BorderLayout(0,5));
    this.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
    this.add(messageLabel, BorderLayout.CENTER);
    this.add(progressBar, BorderLayout.SOUTH);
  }

  public void setMessage(String message) {
    messageLabel.setText(message);
  }

  public void setProgress(int value) {
    // The bar keeps JProgressBar's default range of 0 to 100, since nothing here changes it.
    progressBar.setValue(value);
  }

  /**
   * XORs each character with one of five key characters chosen by its index mod 5; the length
   * stays the same.
   */
  private static String decode(String enc) {
    char[] dec = enc.toCharArray();
    for (int i=0, l=dec.length; i<l; i++)
      switch (i % 5) {
        case  0: dec[i] ^= 'e'; break;
        case  1: dec[i] ^= '_'; break;
        case  2: dec[i] ^= 'J'; break;
        case  3: dec[i] ^= 'R'; break;
        default: dec[i] ^= 'W'; break;
      }
    return new String(dec);
  }
}
