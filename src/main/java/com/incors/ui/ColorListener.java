/*
 * Routes every action event to onChooseColor of the PrintDialog held in its package-visible target
 * field.
 */
package com.incors.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorListener implements ActionListener
{
  PrintDialog target;
  
  ColorListener(PrintDialog impl)
  {
    this.target=impl;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    target.onChooseColor(e);
  }
}
