/*
 * Routes every action event to onCancel of the PrintDialog held in its package-visible target
 * field.
 */
package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseListener implements ActionListener
{
  PrintDialog target;
  
  CloseListener(PrintDialog impl)
  {
    this.target=impl;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    target.onCancel(e);
  }
}
