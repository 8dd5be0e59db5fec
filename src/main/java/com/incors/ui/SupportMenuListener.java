/*
 * Forwards each action event, together with the window given at construction, to the static
 * MainWindow.handleSupport method.
 */
package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SupportMenuListener implements ActionListener
{
  private final MainWindow target;

  SupportMenuListener(MainWindow impl)
  {
	this.target=impl;
  }
  
  public void actionPerformed(ActionEvent e)
  {
	MainWindow.handleSupport(target,e);
  }
}
