/*
 * Builds a dialog with a scrolling text area and close and clear buttons, and redirects System.out
 * and System.err into that text area. The constructor builds the UI, attaches one shared
 * PlainDocument to the text area, and wraps a DocumentOutputStream over the same document in a
 * PrintStream. It then installs that stream as both standard streams, so later writes to either
 * land in the document and appear in the text area. Hiding the dialog leaves the redirection in
 * place, so output keeps building up while the dialog is closed.
 */
package com.incors.app;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.PrintStream;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.text.PlainDocument;

import com.incors.font.VectorFont;

//------------------------------------------------------------------------------
//  File:    ConsoleDialog.java
//------------------------------------------------------------------------------
//  Console window that captures System.out and System.err.
//------------------------------------------------------------------------------
public class ConsoleDialog extends JDialog
{
    public ConsoleDialog(Frame owner, String title, boolean modal)
    {
        super(owner, title, modal);
        try
        {
            buildUi();
            pack();
            // The text area and the output stream must share this same document, or printed text
            // would not show in the dialog.
            this.textArea.setDocument(document);
            this.printStream = new PrintStream(new DocumentOutputStream(this, document));
        }
        catch (Exception ex)
        {
            // Printed before the redirection below, so this trace goes to the original error
            // stream.
            ex.printStackTrace();
        }
        // A refused reassignment, such as a SecurityException, is ignored and the original streams
        // stay in place.
        try
        {
            System.setOut(this.printStream);
            System.setErr(this.printStream);
        }
        catch (Exception ex)
        {
        }
    }

    public ConsoleDialog()
    {
        // Creates an ownerless, untitled, modeless console.
        this(null, "", false);
    }

    // ---------------------------------------------------------------------------
    // Event Handlers:
    // ---------------------------------------------------------------------------
    void onClose(ActionEvent e)
    {
        this.setVisible(false);
    }

    void onClear(ActionEvent e)
    {
        // Empties the shared document, so output printed afterwards starts from a blank area.
        this.textArea.setText("");
    }

    // ---------------------------------------------------------------------------
    // Methods:
    // ---------------------------------------------------------------------------
    void buildUi() throws Exception
    {
        boolean _debug_ = HelpBrowser.debug;

        this.border = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        this.contentPanel.setLayout(this.borderLayout);

        this.closeButton.setText(decodeString(""));
        this.closeButton.addActionListener(new ConsoleCloseListener(this));

        this.clearButton.setText(decodeString(""));
        this.clearButton.addActionListener(new ConsoleClearListener(this));

        this.contentPanel.setBorder(this.border);
        // Fixes the visible text region at 400 by 300 pixels; longer output scrolls.
        this.scrollPane.setPreferredSize(new java.awt.Dimension(400, 300));

        this.getContentPane().add(this.contentPanel);
        this.contentPanel.add(this.buttonPanel, BorderLayout.SOUTH);
        this.buttonPanel.add(closeButton, null);
        this.buttonPanel.add(clearButton, null);
        this.contentPanel.add(this.scrollPane, BorderLayout.CENTER);
        // Places the text area in the scroll pane's viewport, so it scrolls within the fixed 400
        // by 300 region.
        this.scrollPane.getViewport().add(this.textArea, null);
        if (VectorFont.instanceCount != 0)
            HelpBrowser.debug = !_debug_;
    }

    /**
     * After a normal construction this is the stream installed as System.out and System.err; it
     * stays null if construction failed before it was created.
     */
    public PrintStream getPrintStream()
    {
        return this.printStream;
    }

    // ---------------------------------------------------------------------------
    // Attributes:
    // ---------------------------------------------------------------------------
    Border border;
    /**
     * Shared with DocumentOutputStream, which appends every write at its end.
     */
    PlainDocument document = new PlainDocument();
    /**
     * Both panels are created without double buffering.
     */
    JPanel contentPanel = new JPanel(false);
    BorderLayout borderLayout = new BorderLayout();
    JScrollPane scrollPane = new JScrollPane();
    JPanel buttonPanel = new JPanel(false);
    JTextArea textArea = new JTextArea();
    JButton closeButton = new JButton();
    JButton clearButton = new JButton();

    PrintStream printStream;

    /**
     * Same cyclic five-key XOR routine as the other classes, used here for the button captions.
     */
    private static String decodeString(String s)
    {
        char[] keys =
        { (char) 0x1, (char) 0x2a, (char) 0x4, (char) 0x4d, (char) 0x3a };
        char[] reference;
        char[] chars = reference = s.toCharArray();
        int i = 0;
        int j;
        if (chars.length > 1)
            j = 1;
        else
            j = 0;
        // Every character is decoded while in range.
        for (; i < reference.length; i++)
        {
            reference[i] ^= keys[i % keys.length];
            j = 1;
        }
        return new String(reference);
    }

}
