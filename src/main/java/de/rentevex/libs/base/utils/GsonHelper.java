/*
 * Reads typed members from a Gson JsonObject without throwing. The type of the fallback argument
 * selects the overload. Each overload returns the member only when it exists and has that JSON
 * type, and returns the fallback for a missing key, a JSON null or any other type.
 */
package de.rentevex.libs.base.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class GsonHelper {

    public static String getMemberOrDefault(JsonObject json, String key, String fallback) {
        JsonElement jsonNode = json.get(key);
        if (jsonNode != null && jsonNode.isJsonPrimitive()) {
            JsonPrimitive value = jsonNode.getAsJsonPrimitive();
            if (value.isString()) {
                return value.getAsString();
            }
        }
        return fallback;
    }

    public static int getMemberOrDefault(JsonObject json, String key, int fallback) {
        JsonElement jsonNode = json.get(key);
        if (jsonNode != null && jsonNode.isJsonPrimitive()) {
            JsonPrimitive value = jsonNode.getAsJsonPrimitive();
            // A numeric string such as "5" is not a JSON number, so it yields the fallback. A
            // fractional number is narrowed by getAsInt, so 3.7 gives 3.
            if (value.isNumber()) {
                return value.getAsInt();
            }
        }
        return fallback;
    }

    public static boolean getMemberOrDefault(JsonObject json, String key, boolean fallback) {
        JsonElement jsonNode = json.get(key);
        if (jsonNode != null && jsonNode.isJsonPrimitive()) {
            JsonPrimitive value = jsonNode.getAsJsonPrimitive();
            // Only the literals true and false count here; the string "true" yields the fallback.
            if (value.isBoolean()) {
                return value.getAsBoolean();
            }
        }
        return fallback;
    }

    public static JsonArray getMemberOrDefault(JsonObject json, String key, JsonArray fallback) {
        JsonElement jsonNode = json.get(key);
        if (jsonNode != null && jsonNode.isJsonArray()) {
            return jsonNode.getAsJsonArray();
        }
        return fallback;
    }


}
