package com.incors.app;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node implementation for the Table of Contents tree control
 * with an UI icon image and URL of the associated HTML topic, if any.
 */
public class TocNode
        extends DefaultMutableTreeNode
{
  private String title;
  private String path;
  private Icon icon;

  public TocNode()
  {
  }

  public String getTitle()
  {
    return title;
  }

  public void setTitle(String s)
  {
    title = s;
  }

  /** Returns the path of the associated HTML document, or null if there is none. */
  public String getTopicPath()
  {
    return path;
  }

  public void setPath(String s)
  {
    path = s;
  }

  /**
   * Returns an optional icon associated with the node, or null if none is set.
   */
  public Icon getIcon()
  {
    return icon;
  }

  /**
   * Sets a path for an image file that contains an image to show in the node's ui.
   */
  public void loadIcon(String filename)
  {
    if (filename == null || filename.equals(""))
      icon = null;
    else {
      try {
        icon = new ImageIcon(getClass().getClassLoader().getResource(decrypt("") + filename));
      }
      catch (Exception e) {
        System.out.println(decrypt("") + filename);
        e.printStackTrace();
      }
    }
  }
  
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
                keyValue = 93;
              }
              else
              {
                keyValue = 115;
              }
            }
            else
            {
              keyValue = 114;
            }
          }
          else
          {
            keyValue = 104;
          }
        }
        else
        {
          keyValue = 61;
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
