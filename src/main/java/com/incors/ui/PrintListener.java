/*
 * Routes every action event to onPrint of the PrintDialog held in its package-visible target
 * field.
 */
package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintListener implements ActionListener
{
  PrintDialog target;
  
  PrintListener(PrintDialog impl)
  {
    this.target=impl;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    target.onPrint(e);
  }
}
