/*
 * Forwards each action event to the onCancel method of the SettingsDialog passed to the
 * constructor.
 */
package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener
{
  private final SettingsDialog target;

  CancelListener(SettingsDialog impl)
  {
	this.target=impl;
  }
  
  public void actionPerformed(ActionEvent e)
  {
	target.onCancel(e);
  }
}
