/*
 * Calls the AboutDialog's onOk with each action event it receives, so that handler can be
 * registered as a listener.
 */
package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AboutOkListener implements ActionListener
{
  private final AboutDialog target;

  AboutOkListener(AboutDialog impl)
  {
	this.target=impl;
  }
  
  public void actionPerformed(ActionEvent e)
  {
	target.onOk(e);
  }
}
