package com.incors.app;

import java.io.IOException;
import java.io.Reader;

import javax.swing.tree.TreeNode;

import org.xml.sax.SAXException;

/**
 * Runs the markup parser over a source
 */

public class TreeParser {
    
    private uk.co.wilson.xml.MinML parser = new uk.co.wilson.xml.MinML();
    
    /**
     * Parses a file
     *
     * @return always null
     */
    public TreeNode parse(Reader in) {
        try {
            parser.parse(in);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
        return null;
    }

}
