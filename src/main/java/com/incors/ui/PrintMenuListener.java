/*
 * Forwards each action event, together with the window given at construction, to
 * MainWindow.handlePrint.
 */
package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintMenuListener implements ActionListener
{
  private final MainWindow target;

  PrintMenuListener(MainWindow impl)
  {
	this.target=impl;
  }
  
  public void actionPerformed(ActionEvent e)
  {
	MainWindow.handlePrint(target,e);
  }
}
