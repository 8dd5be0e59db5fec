/*
 * Panel that shows current JVM heap usage as a text label above a BarChart gauge. A Swing Timer
 * fires every 1000 ms and hands this panel to a MemoryRefreshListener, which reaches the private
 * refresh method through the static refreshFrom bridge. refresh reads total and free memory from
 * Runtime, pushes the used percentage onto the gauge and rewrites the label with used and total
 * kilobytes. Nothing updates until start is called, which also clears earlier gauge values; stop
 * halts the timer.
 */
package com.incors.app;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.border.Border;

/**
 * Gauge panel displaying the current application memory usage.
 * This panel refreshes itself using a timer.
 */
public class MemoryMonitor extends JPanel
{
  GridBagLayout layout = new GridBagLayout();
  JLabel memoryLabel = new JLabel();
  BarChart gauge = new BarChart(15);
  Border border;
  /**
   * Starting values before the first refresh, chosen so that a percentage computed from them is 0
   * and involves no division by zero.
   */
  long totalMemory = 100;
  long freeMemory = 0;
  // Auto refresh timer
  private Timer refreshTimer = new Timer(1000, new MemoryRefreshListener(this));

  public MemoryMonitor()
  {
    gauge.setBorder(BorderFactory.createLoweredBevelBorder());
    try {
      buildUi();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /** Starts automatic memory usage refresh timer. */
  public void start()
  {
    // Clearing before starting makes the gauge show only samples from this run.
    gauge.clearValues();
    refreshTimer.start();
  }
  
  /** Stops automatic memory usage refresh timer. */
  public void stop()
  {
    refreshTimer.stop();
  }
  
  /**
   * Timer event handler.
   * Refreshes used and total memory indices.
   */
  private void refresh(ActionEvent e)
  {
    totalMemory = Runtime.getRuntime().totalMemory();
    freeMemory = Runtime.getRuntime().freeMemory();
    // The cast to double avoids integer division, which would yield 0. Example: total 65536 KB and
    // free 16384 KB gives 100 - 100 * 0.25 = 75 percent used, and the label shows 49152 and 65536.
    gauge.pushValue(100 - 100 * ((double)freeMemory / totalMemory));
    memoryLabel.setText(new StringBuffer("")
                        .append(((int)((totalMemory - freeMemory)/1024)))
                        .append(decrypt(""))
                        .append(((int)(totalMemory/1024)))
                        .append("")
                        .toString()
                );
    // Reapplies the look-and-feel delegate so the panel picks up the new label and gauge state.
    updateUI();
  }
  
  private void buildUi() throws Exception
  {
    border = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
    this.memoryLabel.setMaximumSize(new Dimension(120, 17));
    this.memoryLabel.setMinimumSize(new Dimension(120, 17));
    this.memoryLabel.setPreferredSize(new Dimension(120, 17));
    this.memoryLabel.setText(decrypt(""));
    this.setLayout(layout);
    // The gauge sits in row 2 and the label in row 0; the gauge's weights give it the spare space,
    // but with fill NONE it keeps its preferred size, centred.
    this.add(gauge, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    // Fills its cell, while the identical minimum, preferred and maximum sizes pin it to 120 by 17
    // pixels.
    this.add(memoryLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
  }

  /**
   * Static entry point that lets the timer's listener class call the private refresh.
   */
  static void refreshFrom(MemoryMonitor monitor, ActionEvent e) { monitor.refresh(e); }
  
  // Decodes a string stored XOR-encoded with a five-value key.
  private static String decrypt(String encoded)
  {
    int index = 0;
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    boolean checkEnd = true;
    while (true)
    {
      if (checkEnd)
      {
        if (index >= length) return new String(chars);
        checkEnd = false;
      }
      else
      {
        char[] target = chars;
        int position = index;
        int slot = position;
        char[] source = target;
        int sourceIndex = slot;
        char c = source[sourceIndex];
        // index modulo 5 picks which of the five XOR constants masks this character.
        int key = index % 5;
        int remainder = key;
        int keyValue = remainder;
        int selector = keyValue;
        if (selector != 0)
        {
          if (selector != 1)
          {
            if (selector != 2)
            {
              if (selector != 3)
              {
                keyValue = 2;
              }
              else
              {
                keyValue = 39;
              }
            }
            else
            {
              keyValue = 106;
            }
          }
          else
          {
            keyValue = 58;
          }
        }
        else
        {
          keyValue = 15;
        }
        key = keyValue;
        int mask = key;
        target [slot] = ((char)(c ^ mask));
        index += 1;
        if (length != 0) checkEnd = true;
        target = chars;
        position = length;
      }
    }
  }
  
}
