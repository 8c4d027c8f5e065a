/*
 * Turns a JSON object with a "result" array and an optional "url" into a CourseResult, mapping
 * each array element to a Course by plain field mapping.
 */
package de.dorleto.android.wissen.gson;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import de.dorleto.android.wissen.model.Course;
import de.dorleto.android.wissen.model.CourseResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CourseDeserializer implements JsonDeserializer<CourseResult> {
    @Override
    public CourseResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        JsonObject jsonObject = (JsonObject) json;
        // A new Gson ignores the adapters registered on the Gson running this deserializer, so
        // Course elements use default reflection.
        Gson gson = new Gson();
        CourseResult courseResult = new CourseResult();

        // A missing "result" leaves jsonArray null, and the loop below then throws
        // NullPointerException. A value that is not an array throws ClassCastException here.
        JsonArray jsonArray = (JsonArray) jsonObject.get("result");

        if(jsonObject.has("url") && !jsonObject.get("url").isJsonNull())
            courseResult.url = jsonObject.get("url").getAsString();

        List<Course> courseList = new ArrayList<>();

        for (JsonElement course : jsonArray) {
            courseList.add(gson.fromJson(course, Course.class));
        }

        courseResult.result = courseList;
        return courseResult;
    }
}
