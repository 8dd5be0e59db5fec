/*
 * Mutable holder pairing a URL with a TreeNode. The no-argument constructor leaves both null until
 * they are set.
 */
package com.incors.app;

import java.net.URL;

import javax.swing.tree.TreeNode;

/**
 * Pairs a URL with a tree node
 */
public class NodeEntry
{
	URL url;
	TreeNode node;


	public NodeEntry()
	{
	}


	public NodeEntry(URL url, TreeNode node)
	{
		this.url = url;
		this.node = node;
	}


	public URL getUrl()
	{
		return url;
	}


	public void setUrl(URL url)
	{
		this.url = url;
	}


	public TreeNode getNode()
	{
		return node;
	}


	public void setNode(TreeNode node)
	{
		this.node = node;
	}
}
