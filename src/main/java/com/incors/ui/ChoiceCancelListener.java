/*
 * Forwards each action event to the onCancel method of the ChoiceDialog passed to the constructor.
 */
package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChoiceCancelListener implements ActionListener
{
  private final ChoiceDialog target;

  ChoiceCancelListener(ChoiceDialog impl)
  {
	this.target=impl;
  }
  
  public void actionPerformed(ActionEvent e)
  {
	target.onCancel(e);
  }
}
