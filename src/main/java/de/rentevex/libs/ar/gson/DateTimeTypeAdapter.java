/*
 * Lets Gson read and write date4j DateTime values as their string form, with JSON null mapped to
 * null both ways. FACTORY hands out a new adapter only when the requested raw type is exactly
 * DateTime.
 */
package de.rentevex.libs.ar.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import hirondelle.date4j.DateTime;

import java.io.IOException;

public final class DateTimeTypeAdapter extends TypeAdapter<DateTime> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Returning null tells Gson this factory does not handle the type, so it moves on to
            // the next factory; subclasses of DateTime fail the equality test.
            return type.getRawType() == DateTime.class ? (TypeAdapter<T>) new DateTimeTypeAdapter() : null;
        }
    };

    @Override
    public synchronized DateTime read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String date = reader.nextString();
        return new DateTime(date);
    }

    @Override
    public synchronized void write(JsonWriter writer, DateTime date) throws IOException {
        // A null date becomes a JSON null, since JsonWriter writes null for a null string.
        String stringValue = (date == null) ? null : date.toString();
        writer.value(stringValue);
    }
}
