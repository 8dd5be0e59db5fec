package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintMenuListener implements ActionListener
{
  private final MainFrame2 target;

  PrintMenuListener(MainFrame2 impl)
  {
	this.target=impl;
  }
  
  public void actionPerformed(ActionEvent e)
  {
	MainFrame2.handlePrint(target,e);
  }
}
