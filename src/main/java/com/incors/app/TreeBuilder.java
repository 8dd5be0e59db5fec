package com.incors.app;

import java.io.Writer;

import markup.sax.api.SourceLocator;
import markup.sax.api.WriteException;
import markup.sax.api.WriteOptions;
import app.io.ContentWriter;

/**
 * Builds a tree of TocNodes from parser callbacks
 */
class TreeBuilder implements ContentWriter {

	private TocNode root = new TocNode(), current;

	private TreeBuilder(TreeParser parser) {
	}

	public void unsupported(SourceLocator source) {
		throw new UnsupportedOperationException(unscramble(""));
	}

	public void reset() throws WriteException {
		current = root;
	}

	public Writer wrap(Writer writer) throws WriteException {
		reset();
		return writer;
	}

	public void finish() throws WriteException {
	}

	public void openNode(String nodeName, WriteOptions opts) throws
			WriteException {
		TocNode tn = new TocNode();
		current.add(tn);
		current = tn;
	}

	public Writer wrapWith(String nodeName, WriteOptions opts, Writer writer) throws
			WriteException {
		openNode(nodeName, opts);
		return writer;
	}

	public void closeNode(String nodeName) throws WriteException {
		current = (TocNode)current.getParent();
	}

	public void ignoreText(char[] buffer, int offset, int length) throws
			WriteException {
	}

	public void rejectText(char[] buffer, int offset, int length) throws
			WriteException {
		throw new UnsupportedOperationException(unscramble(""));
	}

	public void rejectAttribute(String name, String value) throws
			WriteException {
		throw new UnsupportedOperationException(unscramble(""));
	}


    private static String unscramble(String src) {
        char[] data = src.toCharArray();
        int i = 0;
        // the first character is always decoded, so an empty string fails
        do {
            data[i] ^= unscrambleKey(i);
            i++;
        } while (i < data.length);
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
