/*
 * Sends the step-back control's click, enter, exit, press and release events to the matching
 * TransportPanel handlers; motion and wheel callbacks keep MouseAdapter's empty bodies.
 */
package com.incors.drawing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class StepBackMouseForwarder extends MouseAdapter {

  /**
   * Each callback calls this panel directly, so it must be non-null.
   */
  TransportPanel owner;

  StepBackMouseForwarder(TransportPanel owner) {
    this.owner = owner;
  }
  
  public void mouseClicked(MouseEvent e) {

    owner.onStepBackClicked(e);
  }

  public void mouseEntered(MouseEvent e) {

    owner.onStepBackEntered(e);
  }
  
  public void mouseExited(MouseEvent e) {

    owner.onStepBackExited(e);
  }
  
  public void mousePressed(MouseEvent e) {

    owner.onStepBackPressed(e);
  }
  
  public void mouseReleased(MouseEvent e) {

    owner.onStepBackReleased(e);
  }
}
