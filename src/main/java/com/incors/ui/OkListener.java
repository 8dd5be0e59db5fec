/*
 * Forwards each action event to the onOk method of the SettingsDialog passed to the constructor.
 */
package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener implements ActionListener
{
  private final SettingsDialog target;

  OkListener(SettingsDialog impl)
  {
	this.target=impl;
  }
  
  public void actionPerformed(ActionEvent e)
  {
	target.onOk(e);
  }
}
