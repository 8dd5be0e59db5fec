package app.io;

import org.xml.sax.Parser;

public interface WriterListener extends Parser {
    void onWriterReady(ContentWriter contentWriter);
}
