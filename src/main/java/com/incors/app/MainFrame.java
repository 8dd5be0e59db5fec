/*
 * Application main window whose content pane holds a single MemoryMonitor filling the centre.
 * Window events are enabled in the constructor so that processWindowEvent sees WINDOW_CLOSING and
 * ends the JVM. Its title comes from the class's own decrypt helper, which XORs each character
 * with one of five constants chosen by position.
 */
package com.incors.app;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Main window.
 */
public class MainFrame extends JFrame
{
  JPanel contentPane;
  BorderLayout layout = new BorderLayout();

  // Components added programmatically
  MemoryMonitor memoryPanel = new MemoryMonitor();

  /**
   * enableEvents delivers window events to processWindowEvent even though no WindowListener is
   * registered.
   */
  public MainFrame()
  {
    // Enable exit on close
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      initUi();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void initUi() throws Exception
  {
    contentPane = (JPanel)this.getContentPane();
    contentPane.setLayout(layout);
    this.setSize(new Dimension(400, 300));
    this.setTitle(decrypt(""));

    // The monitor's refresh timer is not started here; its start method must be called for the
    // gauge to update.
    contentPane.add(memoryPanel, BorderLayout.CENTER);
  }

  /**
   * Overridden so we can exit when window is closed.
   */
  protected void processWindowEvent(WindowEvent e)
  {
    // The superclass call runs first so normal window handling and listeners happen before
    // System.exit ends the process.
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      System.exit(0);
    }
  }
  
  // Decodes a string stored XOR-encoded with a five-value key.
  private static String decrypt(String encoded)
  {
    // The XOR constant for each character comes from its index modulo 5, so the constants repeat
    // every five characters.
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
                keyValue = 57;
              }
              else
              {
                keyValue = 41;
              }
            }
            else
            {
              keyValue = 83;
            }
          }
          else
          {
            keyValue = 12;
          }
        }
        else
        {
          keyValue = 79;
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
