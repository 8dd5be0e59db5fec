/*
 * Passes every tab change event, along with the dialog given at construction, to the static
 * SettingsDialog.forwardTabChange method.
 */
package com.incors.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener
{
  private final SettingsDialog target;

  TabChangeListener(SettingsDialog impl)
  {
	this.target=impl;
  }
  
  public void stateChanged(ChangeEvent e)
  {
    SettingsDialog.forwardTabChange(target,e);
  }
}
