package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AboutMenuListener implements ActionListener
{
  private final MainFrame2 target;

  AboutMenuListener(MainFrame2 impl)
  {
	this.target=impl;
  }
  
  public void actionPerformed(ActionEvent e)
  {
	MainFrame2.handleAbout(target,e);
  }
}
