package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExitMenuListener implements ActionListener
{
  private final MainWindow target;

  ExitMenuListener(MainWindow impl)
  {
	this.target=impl;
  }
  
  public void actionPerformed(ActionEvent e)
  {
	MainWindow.handleRegister(target,e);
  }
}
