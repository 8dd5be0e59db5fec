/*
 * Forwards each action event, together with the window given at construction, to
 * MainWindow.handleAbout.
 */
package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AboutMenuListener implements ActionListener
{
  private final MainWindow target;

  AboutMenuListener(MainWindow impl)
  {
	this.target=impl;
  }
  
  public void actionPerformed(ActionEvent e)
  {
	MainWindow.handleAbout(target,e);
  }
}
