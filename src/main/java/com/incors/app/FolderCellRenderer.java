/*
 * Renders tree nodes by their title. Nodes with children get an expanded or collapsed icon loaded
 * from the class's resources, and childless nodes get the icon the node itself supplies.
 */
package com.incors.app;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class FolderCellRenderer extends DefaultTreeCellRenderer
{
	private ImageIcon                   defaultIcon;
	private ImageIcon                   expandedIcon;
	private ImageIcon                   collapsedIcon;


	public FolderCellRenderer()
	{
		// If a load throws, the stack trace is printed and the icons not yet assigned stay null.
		try
		{
	  	defaultIcon   = new ImageIcon(getClass().getResource(decode("")));
	  	expandedIcon  = new ImageIcon(getClass().getResource(decode("")));
	  	collapsedIcon = new ImageIcon(getClass().getResource(decode("")));
	  } 
	  catch (Exception e)
	  {
	  	e.printStackTrace();
    }
	}



	public Component getTreeCellRendererComponent(JTree tree, Object value,
     				boolean sel, boolean expanded, boolean leaf, int row, 
     				boolean hasFocus)
	{
  	TocTree tocTree = (TocTree) tree;
  	// The value must be a TocNode and the tree a TocTree, or these casts throw ClassCastException.
  	TocNode mutableTreeNode = (TocNode) value;
    String text = mutableTreeNode.getTitle();
  	// Passing the title instead of the node makes the label show it, and the icon set afterwards
  	// replaces the one super chose.
  	super.getTreeCellRendererComponent(tree, text, sel, expanded, leaf, row, hasFocus);

  	if (mutableTreeNode.getChildCount() > 0)
    {
	  	if (expanded)
	  		setIcon(expandedIcon);
	  	else
	  		setIcon(collapsedIcon);
  	}
    else
  		setIcon(mutableTreeNode.getIcon());

  	return this;
  }


	private static java.lang.String decode(java.lang.String s1)
	{
		char ac[] = s1.toCharArray();
		int i = 0;
		// XOR every character with a five-character key
		while(i < ac.length)
		{
			ac[i] ^= i % 5 == 4 ? 'l' : i % 5 == 3 ? '3' : i % 5 == 2 ? '!' : i % 5 == 1 ? '8' : 'W';
			i++;
		}

		return new String(ac);
	}
}
