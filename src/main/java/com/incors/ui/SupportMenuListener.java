package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SupportMenuListener implements ActionListener
{
  private final MainFrame2 target;

  SupportMenuListener(MainFrame2 impl)
  {
	this.target=impl;
  }
  
  public void actionPerformed(ActionEvent e)
  {
	MainFrame2.handleOptions(target,e);
  }
}
