/*
 * Relays the play control's click, enter, exit, press and release events to matching handlers on
 * its TransportPanel; motion and wheel events keep MouseAdapter's empty defaults.
 */
package com.incors.drawing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PlayMouseForwarder extends MouseAdapter {

  /**
   * Every forwarded event calls this panel directly, so it must be non-null.
   */
  TransportPanel owner;

  PlayMouseForwarder(TransportPanel owner) {
    this.owner = owner;
  }

  public void mouseClicked(MouseEvent e) {

    owner.onPlayClicked(e);
  }

  public void mouseEntered(MouseEvent e) {

    owner.onPlayEntered(e);
  }
  
  public void mouseExited(MouseEvent e) {

    owner.onPlayExited(e);
  }
  
  public void mousePressed(MouseEvent e) {

    owner.onPlayPressed(e);
  }
  
  public void mouseReleased(MouseEvent e) {

    owner.onPlayReleased(e);
  }
}
