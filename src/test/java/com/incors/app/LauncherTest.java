/*
 * Starts the launcher, takes the visible main window from AWT's frame list and, after a pause,
 * reads its memory monitor: the newest gauge value must be a percentage above 0 and at most 100,
 * the total must not be 100, and the label must hold digits only.
 */
package com.incors.app;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import org.junit.Test;

public class LauncherTest {
   @Test
   public void memoryMonitorRefreshesItsChartFromTheHeap() throws Exception {
      new Launcher();
      MainFrame frame = null;
      for (Frame f : Frame.getFrames())
         if (f instanceof MainFrame && f.isVisible())
            frame = (MainFrame) f;
      try {
         // The wait gives the monitor time to sample the heap before its last gauge slot is read;
         // the window is disposed in finally even when an assertion fails.
         Thread.sleep(2500);
         double used = frame.memoryPanel.gauge.values[frame.memoryPanel.gauge.values.length - 1];
         assertTrue(used > 0 && used <= 100);
         assertNotEquals(100, frame.memoryPanel.totalMemory);
         assertTrue(frame.memoryPanel.memoryLabel.getText().matches("\\d+"));
      } finally {
         frame.dispose();
      }
   }
}
