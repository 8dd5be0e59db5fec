package app.io;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.SAXException;

import java.io.Writer;

public interface ContentWriter extends DocumentHandler {
    Writer wrap(Writer writer) throws SAXException;
    Writer wrapWith(String str, AttributeList writeOptions, Writer writer) throws SAXException;
}
