/*
 * Checks that CourseDeserializer turns a course search answer into a CourseResult: the courses of
 * the "result" array in order, and the optional "url" as a plain string.
 */
package de.dorleto.android.wissen.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.dorleto.android.wissen.model.CourseResult;

import org.junit.Test;

public class CourseDeserializerTest {

    /**
     * The deserializer takes effect only for CourseResult, as registered here.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(CourseResult.class, new CourseDeserializer()).create();

    @Test
    public void readsEveryCourseOfTheResult() {
        // The second course gives only a title, so missing fields must not stop it from being
        // read.
        CourseResult result = gson.fromJson("{\"result\":[{\"titel\":\"Yoga\",\"distance\":1.5,"
                + "\"veranstaltungsortOrt\":\"Berlin\",\"anmeldungTelfon\":\"030 1\"},{\"titel\":\"Pilates\"}]}",
                CourseResult.class);
        assertEquals(2, result.result.size());
        assertEquals("Yoga", result.result.get(0).titel);
        assertEquals("Berlin", result.result.get(0).veranstaltungsortOrt);
        assertEquals("030 1", result.result.get(0).anmeldungTelfon);
        assertEquals(1.5f, result.result.get(0).distance, 0f);
        assertEquals("Pilates", result.result.get(1).titel);
        // The answer has no "url" key, and the field stays null.
        assertNull(result.url);
    }

    @Test
    public void urlIsReadAsPlainText() {
        assertEquals("https://portal.example/kurse", gson.fromJson("{\"result\":[],\"url\":\"https://portal.example/kurse\"}",
                CourseResult.class).url);
        // An explicit JSON null gives null, not the text "null".
        assertNull(gson.fromJson("{\"result\":[],\"url\":null}", CourseResult.class).url);
    }

    @Test
    public void emptyResultGivesNoCourses() {
        // An empty array gives an empty list, not null.
        assertEquals(0, gson.fromJson("{\"result\":[]}", CourseResult.class).result.size());
    }
}
