/*
 * Passes each action event, with the MainWindow given at construction, to the static
 * MainWindow.handleSystemInfo.
 */
package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SystemInfoMenuListener implements ActionListener
{
  private final MainWindow target;

  SystemInfoMenuListener(MainWindow impl)
  {
	this.target=impl;
  }
  
  public void actionPerformed(ActionEvent e)
  {
	MainWindow.handleSystemInfo(target,e);
  }
}
