// Stand-in for the G-Rex library (not served by any registry here): the converter that turns the
// stored files of a GRexPersister into objects and back.
package au.com.gridstone.grex.converters;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;

public interface Converter {
    /** Reads one value of the given type from the reader. */
    <T> T read(Reader reader, Type type) throws IOException;

    /** Writes the value to the writer. */
    void write(Object data, Writer writer) throws IOException;
}
