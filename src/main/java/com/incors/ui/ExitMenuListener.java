package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExitMenuListener implements ActionListener
{
  private final MainFrame2 target;

  ExitMenuListener(MainFrame2 impl)
  {
	this.target=impl;
  }
  
  public void actionPerformed(ActionEvent e)
  {
	MainFrame2.handleRegister(target,e);
  }
}
