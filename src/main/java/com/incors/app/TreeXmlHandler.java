package com.incors.app;

import xml.parser.api.DocumentLocator;
import xml.parser.api.WriteException;
import xml.parser.api.WriteOptions;
import xml.parser.api.WriterSupplier;

public class TreeXmlHandler implements WriterSupplier
{
	private TocNode root = new TocNode();
	private TocNode current;

  
  public TreeXmlHandler()
  {
  }
  

  public void setDocumentLocator(DocumentLocator locator)
  {
    throw new UnsupportedOperationException(decode(""));
  }//end of setDocumentLocator()

  
   public void startDocument() throws WriteException
  {
  }
  

  public void endDocument() throws WriteException
  {
  }

  
  public void startElement(String name, WriteOptions writeOptions)
      throws WriteException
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
      throws WriteException
  {
  	if(!s.equals(decode("")))
  		current = (TocNode) current.getParent();
  }


  public void characters(char[] chars, int i, int i1) throws WriteException
  {
  }

  public void ignorableWhitespace(char[] chars, int i, int i1) throws WriteException
  {
    throw new UnsupportedOperationException(decode(""));
  }  

  public void processingInstruction(String s, String s1)
      throws WriteException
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
		do
		{
			ac[i] ^= i % 5 == 4 ? 'H' : i % 5 == 3 ? '@' : i % 5 == 2 ? 'I' : i % 5 == 1 ? '~' : '7';
			i++;
		}
		while(i < ac.length);

		return new String(ac);
	}
}
