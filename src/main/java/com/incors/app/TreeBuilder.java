/*
 * Builds a tree of TocNodes from the element callbacks of a SAX-style parser. Each start tag adds
 * a new child under the current node and descends into it, and each end tag climbs back to the
 * parent. Element names, attributes and text are ignored, so the tree records only how elements
 * nest. The Writer overloads delegate to the plain callbacks and hand the writer back unchanged.
 */
package com.incors.app;

import java.io.Writer;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import uk.org.xml.sax.DocumentHandler;

/**
 * Builds a tree of TocNodes from parser callbacks
 */
class TreeBuilder implements DocumentHandler {

	private TocNode root = new TocNode(), current;

	/**
	 * The parser argument is not stored.
	 */
	private TreeBuilder(TreeParser parser) {
	}

	public void setDocumentLocator(Locator source) {
		throw new UnsupportedOperationException(unscramble(""));
	}

	/**
	 * Must come before any startElement call, because current starts as null. Root keeps any
	 * children added by earlier runs.
	 */
	public void startDocument() throws SAXException {
		current = root;
	}

	/**
	 * Builds exactly as startDocument does and returns the same writer.
	 */
	public Writer startDocument(Writer writer) throws SAXException {
		startDocument();
		return writer;
	}

	public void endDocument() throws SAXException {
	}

	/**
	 * For the input <a><b/></a>, root gets child a, and a gets child b.
	 */
	public void startElement(String nodeName, AttributeList opts) throws
			SAXException {
		TocNode tn = new TocNode();
		current.add(tn);
		current = tn;
	}

	public Writer startElement(String nodeName, AttributeList opts, Writer writer) throws
			SAXException {
		startElement(nodeName, opts);
		return writer;
	}

	/**
	 * Start and end calls must balance, or current ends away from root and later nodes attach at
	 * the wrong depth.
	 */
	public void endElement(String nodeName) throws SAXException {
		current = (TocNode)current.getParent();
	}

	/**
	 * Text content is dropped, so nodes carry no text.
	 */
	public void characters(char[] buffer, int offset, int length) throws
			SAXException {
	}

	public void ignorableWhitespace(char[] buffer, int offset, int length) throws
			SAXException {
		throw new UnsupportedOperationException(unscramble(""));
	}

	public void processingInstruction(String name, String value) throws
			SAXException {
		throw new UnsupportedOperationException(unscramble(""));
	}


    /**
     * Returns src with each character XORed against a key character that repeats every five
     * indices.
     */
    private static String unscramble(String src) {
        char[] data = src.toCharArray();
        int i = 0;
        // each character is decoded while in range
        while (i < data.length) {
            data[i] ^= unscrambleKey(i);
            i++;
        }
        return new String(data);
    }

    private static char unscrambleKey(int index) {
        switch (index % 5) {
            case 0:
                return 'e';
            case 1:
                return 'z';
            case 2:
                return 'w';
            case 3:
                return '4';
            default:
                return '}';
        }
    }




}
