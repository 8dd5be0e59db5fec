/*
 * Forwards every action event to the static MemoryMonitor.refreshFrom, together with the
 * MemoryMonitor given at construction.
 */
package com.incors.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MemoryRefreshListener implements ActionListener {
  private final MemoryMonitor owner;
  MemoryRefreshListener(MemoryMonitor owner) { this.owner = owner; }
  public void actionPerformed(ActionEvent e) { MemoryMonitor.refreshFrom(owner, e); }
}
