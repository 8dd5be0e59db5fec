/*
 * Relays the stop control's click, enter, exit, press and release events to the matching
 * TransportPanel handlers; motion and wheel events keep MouseAdapter's empty defaults.
 */
package com.incors.drawing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class StopMouseForwarder extends MouseAdapter {

  /**
   * Every callback calls this panel directly, so it must be non-null.
   */
  TransportPanel owner;

  StopMouseForwarder(TransportPanel owner) {
    this.owner = owner;
  }

  public void mouseClicked(MouseEvent e) {

    owner.onStopClicked(e);
  }

  public void mouseEntered(MouseEvent e) {

    owner.onStopEntered(e);
  }
  
  public void mouseExited(MouseEvent e) {

    owner.onStopExited(e);
  }
  
  public void mousePressed(MouseEvent e) {

    owner.onStopPressed(e);
  }
  
  public void mouseReleased(MouseEvent e) {

    owner.onStopReleased(e);
  }
}
