// Stand-in for the G-Rex library (not served by any registry here): a Converter that reads and
// writes JSON with the Gson instance it is given, so the type adapters registered on it apply.
package au.com.gridstone.grex.converters;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;

public class GsonConverter implements Converter {
    private final Gson gson;

    public GsonConverter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public <T> T read(Reader reader, Type type) throws IOException {
        try {
            return gson.fromJson(reader, type);
        } catch (JsonParseException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void write(Object data, Writer writer) throws IOException {
        try {
            gson.toJson(data, writer);
        } catch (JsonParseException e) {
            throw new IOException(e);
        }
    }
}
