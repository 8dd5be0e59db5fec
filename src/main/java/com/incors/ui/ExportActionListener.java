package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportActionListener implements ActionListener
{
  private final AboutDialog target;

  ExportActionListener(AboutDialog impl)
  {
	this.target=impl;
  }
  
  public void actionPerformed(ActionEvent e)
  {
	target.onOk(e);
  }
}
