package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReportMenuListener implements ActionListener
{
  private final MainFrame2 target;

  ReportMenuListener(MainFrame2 impl)
  {
	this.target=impl;
  }
  
  public void actionPerformed(ActionEvent e)
  {
	MainFrame2.handleSupport(target,e);
  }
}
