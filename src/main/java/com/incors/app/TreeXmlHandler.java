/*
 * Builds a TocNode tree from SAX 1 events. Each element becomes a child of the node open around it
 * and takes its title and path from its attributes, while the root element name maps to the root
 * node itself. current tracks the open node: it moves down on each start tag and back to the
 * parent on each end tag. Text content is ignored, and getRoot returns the tree.
 */
package com.incors.app;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public class TreeXmlHandler implements DocumentHandler
{
	/**
	 * The root is created once per handler, so a second document parsed with the same handler adds
	 * to the same tree.
	 */
	private TocNode root = new TocNode();
	private TocNode current;

  
  public TreeXmlHandler()
  {
  }
  

  public void setDocumentLocator(Locator locator)
  {
    throw new UnsupportedOperationException(decode(""));
  }//end of setDocumentLocator()

  
   public void startDocument() throws SAXException
  {
  }
  

  public void endDocument() throws SAXException
  {
  }

  
  public void startElement(String name, AttributeList attributes)
      throws SAXException
  {
  	// The root element must come first. Before it, current is null and adding a child throws
  	// NullPointerException.
  	if(name.equalsIgnoreCase(decode("")))
  		current = root;
  	else
    {
	    TocNode newNode = new TocNode();
  	  newNode.setTitle(attributes.getValue(decode("")));
  	  newNode.setPath(attributes.getValue(decode("")));

      if (name.equals(decode("")))
	  	  newNode.loadIcon(attributes.getValue(decode("")));
    
	  	current.add(newNode);
	  	current = newNode;
    }  
  }
  
  
  public void endElement(String name)
      throws SAXException
  {
  	if(!name.equals(decode("")))
  		current = (TocNode) current.getParent();
  }


  public void characters(char[] chars, int start, int length) throws SAXException
  {
  }

  public void ignorableWhitespace(char[] chars, int start, int length) throws SAXException
  {
    throw new UnsupportedOperationException(decode(""));
  }  

  public void processingInstruction(String target, String data)
      throws SAXException
  {
    throw new UnsupportedOperationException(decode(""));
  }
  

  public TocNode getRoot()
  {
  	return root;
  }
    

	private static java.lang.String decode(java.lang.String s1)
	{
		char ac[] = s1.toCharArray();
		int i = 0;
		// XOR every character with a five-character key
		while(i < ac.length)
		{
			ac[i] ^= i % 5 == 4 ? 'H' : i % 5 == 3 ? '@' : i % 5 == 2 ? 'I' : i % 5 == 1 ? '~' : '7';
			i++;
		}

		return new String(ac);
	}
}
