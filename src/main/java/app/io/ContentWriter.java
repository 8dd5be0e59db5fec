package app.io;

import core.output.base.WriteException;
import core.output.base.WriteOptions;
import core.output.base.WriterSupplier;

import java.io.Writer;

public interface ContentWriter extends WriterSupplier {
    Writer wrap(Writer writer) throws WriteException;
    Writer wrapWith(String str, WriteOptions writeOptions, Writer writer) throws WriteException;
}
