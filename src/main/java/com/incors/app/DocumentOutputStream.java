/*
 * Turns each write into text straight away: the bytes go into the inherited buffer, the buffer's
 * text is appended to the end of a PlainDocument, and the buffer is reset. Nothing is kept between
 * writes. ConsoleDialog wraps it in a PrintStream, so standard output lands in its text area.
 */
package com.incors.app;

import java.io.ByteArrayOutputStream;

import javax.swing.text.PlainDocument;

//------------------------------------------------------------------------------
//  File:    DocumentOutputStream.java
//------------------------------------------------------------------------------
//  Forwards written bytes to a Document
//------------------------------------------------------------------------------
public class DocumentOutputStream extends ByteArrayOutputStream
{
    PlainDocument document;
    boolean flushed = false;

    public DocumentOutputStream(ConsoleDialog owner, PlainDocument document)
    {
        super();
        this.document = document;
    }

    public void write(byte[] b, int off, int len)
    {
        try
        {
            super.write(b, off, len);
            // toString decodes the buffer with the platform default charset.
            document.insertString(document.getLength(), toString(), null);
            // The reset empties the buffer, so the next write does not repeat this text.
            reset();
        }
        catch (Exception ex)
        {
        }
    }

    public void write(int b)
    {
        try
        {
            super.write(b);
            document.insertString(document.getLength(), toString(), null);
            reset();
        }
        catch (Exception ex)
        {
        }
    }
}
