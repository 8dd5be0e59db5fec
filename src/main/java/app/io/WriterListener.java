package app.io;

import core.output.base.WriterHandle;

public interface WriterListener extends WriterHandle {
    void onWriterReady(ContentWriter contentWriter);
}
