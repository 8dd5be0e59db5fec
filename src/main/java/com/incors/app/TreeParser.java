package com.incors.app;

import java.io.IOException;
import java.io.Reader;

import javax.swing.tree.TreeNode;

import markup.sax.api.WriteException;

/**
 * Runs the markup parser over a source
 */

public class TreeParser {
    
    private markupext.parser.minimal.core.SimpleNodeParser parser = new markupext.parser.minimal.core.SimpleNodeParser();
    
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
        } catch (WriteException e) {
            e.printStackTrace();
        }
        return null;
    }

}
