/*
 * Passes each action event, with the MainWindow given at construction, to the static
 * MainWindow.handleRegister.
 */
package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RegisterMenuListener implements ActionListener
{
  private final MainWindow target;

  RegisterMenuListener(MainWindow impl)
  {
	this.target=impl;
  }
  
  public void actionPerformed(ActionEvent e)
  {
	MainWindow.handleRegister(target,e);
  }
}
