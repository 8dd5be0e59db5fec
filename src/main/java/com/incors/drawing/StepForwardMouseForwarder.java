/*
 * Forwards the step-forward control's click, enter, exit, press and release events to the matching
 * TransportPanel handlers; motion and wheel events fall through to MouseAdapter's empty defaults.
 */
package com.incors.drawing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class StepForwardMouseForwarder extends MouseAdapter {

  /**
   * Called directly by every forwarded event, so it must be set to a non-null panel.
   */
  TransportPanel owner;
  
  StepForwardMouseForwarder(TransportPanel owner) {
    this.owner = owner;
  }

  public void mouseClicked(MouseEvent e) {

    owner.onStepForwardClicked(e);
  }

  public void mouseEntered(MouseEvent e) {

    owner.onStepForwardEntered(e);
  }
  
  public void mouseExited(MouseEvent e) {

    owner.onStepForwardExited(e);
  }
  
  public void mousePressed(MouseEvent e) {

    owner.onStepForwardPressed(e);
  }
  
  public void mouseReleased(MouseEvent e) {

    owner.onStepForwardReleased(e);
  }
}
