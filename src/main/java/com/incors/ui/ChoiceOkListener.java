/*
 * Forwards each action event to the onOk method of the ChoiceDialog passed to the constructor.
 */
package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChoiceOkListener implements ActionListener
{
  private final ChoiceDialog target;

  ChoiceOkListener(ChoiceDialog impl)
  {
	this.target=impl;
  }
  
  public void actionPerformed(ActionEvent e)
  {
	target.onOk(e);
  }
}
