package com.incors.app;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import uk.co.wilson.xml.MinML;

/**
 * Table of contents tree control.
 * Extends JTree and adds custom cell rendering, populates
 * itself from an XML file and lets the user identify the currently
 * selected HTML page.
 */
public class TocTree extends JTree
{
  private ImageFileFilter imageFilter = new ImageFileFilter();

  // Tree node store used to search for a node given a path
  private HashMap pageNodes = new HashMap();

  public TocTree(String tocPath)
  {
    super(new DefaultTreeModel(new TocNode()));
    loadToc(tocPath);
    this.setCellRenderer(new FolderCellRenderer());
    this.setRootVisible(false);
  }

  /**
   * Populates the tree from an XML formatted file.
   * The file is loaded through the class loader of this class.
   */
  public void loadToc(String filename)
  {
    MinML parser = new MinML();
    TreeXmlHandler handler = new TreeXmlHandler();
    parser.setDocumentHandler(handler);
    InputStream strm = getClass().getClassLoader().getResourceAsStream(decrypt("") + filename);
    try (InputStreamReader in = new InputStreamReader(strm)) {
      parser.parse(in);
      TocNode root = handler.getRoot();
      DefaultTreeModel model = new DefaultTreeModel(root);
      this.setModel(model);
      // Expand nodes and fill the node cache
      expandNodes(root);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Recursively expand every node in the tree starting at a given node.
   * Also stores the nodes that correspond to an HTML page in the
   * pageNodes table for faster navigation.
   */
  private void expandNodes(TreeNode parent)
  {
    for (int i = 0; i < parent.getChildCount(); i++) {
      try {
        TocNode child = (TocNode)parent.getChildAt(i);
        if (child.getTopicPath() != null) {
          // Not a container node, store its url in node index
          // so we can find the node when user switches pages by other means
          // (prev/next buttons, ref links in html)
          URL url = getClass().getClassLoader().getResource(decrypt("") + child.getTopicPath());
          pageNodes.put(url.getFile(), child);
        }
        if (child.getChildCount() > 0)
          expandNodes(child);
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (parent.getChildCount() > 0)
      this.expandPath(new TreePath(((DefaultTreeModel)this.getModel()).getPathToRoot(parent)));
  }

  /**
   * Returns the URL of the currently selected topic, or null if none is selected.
   */
  public URL getSelectedUrl()
  {
    if (this.isSelectionEmpty())
      return null;
    TreePath treePath = this.getSelectionPath();
    TocNode node = ((TocNode)treePath.getLastPathComponent());
    URL url = getClass().getClassLoader().getResource(decrypt("") + node.getTopicPath());
    return url;
  }

  /**
   * Returns true when a branch node is currently selected.
   */
  public boolean isBranchSelected()
  {
    if (this.isSelectionEmpty())
      return false;
    TreePath treePath = this.getSelectionPath();
    TocNode node = ((TocNode)treePath.getLastPathComponent());
      return !node.isLeaf();
  }

  /**
   * Finds the node stored for the given URL file path,
   * or null when none is found.
   */
  public DefaultMutableTreeNode findNode(String urlPath)
  {
    return (DefaultMutableTreeNode)pageNodes.get(urlPath);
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
                keyValue = 28;
              }
              else
              {
                keyValue = 119;
              }
            }
            else
            {
              keyValue = 115;
            }
          }
          else
          {
            keyValue = 62;
          }
        }
        else
        {
          keyValue = 13;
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
