/*
 * Passes the rewind control's click, enter, exit, press and release events to the matching
 * TransportPanel handlers; motion and wheel callbacks stay as MouseAdapter's no-ops.
 */
package com.incors.drawing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RewindMouseForwarder extends MouseAdapter {

  /**
   * Receives every forwarded event directly, so it must not be null.
   */
  TransportPanel owner;
  
  RewindMouseForwarder(TransportPanel owner) {
    this.owner = owner;
  }

  public void mouseClicked(MouseEvent e) {

    owner.onRewindClicked(e);
  }

  public void mouseEntered(MouseEvent e) {

    owner.onRewindEntered(e);
  }
  
  public void mouseExited(MouseEvent e) {

    owner.onRewindExited(e);
  }
  
  public void mousePressed(MouseEvent e) {

    owner.onRewindPressed(e);
  }
  
  public void mouseReleased(MouseEvent e) {

    owner.onRewindReleased(e);
  }
}
