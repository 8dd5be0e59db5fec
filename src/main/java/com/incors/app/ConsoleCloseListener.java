/*
 * Forwards every action event it receives to the ConsoleDialog given at construction, through its
 * onClose method.
 */
package com.incors.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConsoleCloseListener implements ActionListener {
  private final ConsoleDialog owner;
  ConsoleCloseListener(ConsoleDialog owner) { this.owner = owner; }
  public void actionPerformed(ActionEvent e) { owner.onClose(e); }
}
