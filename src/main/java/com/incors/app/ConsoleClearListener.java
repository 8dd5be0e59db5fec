/*
 * Forwards every action event it receives to the ConsoleDialog given at construction, through its
 * onClear method.
 */
package com.incors.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConsoleClearListener implements ActionListener {
  private final ConsoleDialog owner;
  ConsoleClearListener(ConsoleDialog owner) { this.owner = owner; }
  public void actionPerformed(ActionEvent e) { owner.onClear(e); }
}
