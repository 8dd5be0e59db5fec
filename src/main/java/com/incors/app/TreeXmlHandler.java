package com.incors.app;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public class TreeXmlHandler implements DocumentHandler
{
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

  
  public void startElement(String name, AttributeList writeOptions)
      throws SAXException
  {
  	if(name.equalsIgnoreCase(decode("")))
  		current = root;
  	else
    {
	    TocNode newNode = new TocNode();
  	  newNode.setTitle(writeOptions.getValue(decode("")));
  	  newNode.setPath(writeOptions.getValue(decode("")));

      if (name.equals(decode("")))
	  	  newNode.loadIcon(writeOptions.getValue(decode("")));
    
	  	current.add(newNode);
	  	current = newNode;
    }  
  }
  
  
  public void endElement(String s)
      throws SAXException
  {
  	if(!s.equals(decode("")))
  		current = (TocNode) current.getParent();
  }


  public void characters(char[] chars, int i, int i1) throws SAXException
  {
  }

  public void ignorableWhitespace(char[] chars, int i, int i1) throws SAXException
  {
    throw new UnsupportedOperationException(decode(""));
  }  

  public void processingInstruction(String s, String s1)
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
