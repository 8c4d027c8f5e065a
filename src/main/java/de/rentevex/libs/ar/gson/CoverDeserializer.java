/*
 * Flattens the "ausgaben" object and the optional "special" object into one list of Edition, one
 * per member in JSON member order, with the member name stored as cosName. addCovers fills name,
 * id and image with defaults, plus the android block's update date, version, url and size when
 * that block is present. deserialize builds the date-aware Gson that addCovers uses for
 * last_update.
 */
package de.rentevex.libs.ar.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import de.rentevex.libs.ar.model.Edition;
import de.rentevex.libs.base.utils.GsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CoverDeserializer implements JsonDeserializer<List<Edition>> {

    @Override
    public List<Edition> deserialize(JsonElement data, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject root = (JsonObject) data;
        ArrayList<Edition> editions = new ArrayList<>();
        // Dates use this pattern down to the minute, with no seconds or time zone.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm").create();

        // "ausgaben" is required: without it get returns null and the call throws, while "special"
        // is optional.
        this.addCovers(editions, gson, root.get("ausgaben").getAsJsonObject(), false);

        if (root.has("special")) {
            this.addCovers(editions, gson, root.get("special").getAsJsonObject(), false);
        }

        return editions;
    }

    private void addCovers(List<Edition> editions, Gson gson, JsonObject data, boolean cover) {
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            String cosEdition = entry.getKey();
            JsonObject edition = entry.getValue().getAsJsonObject();

            Edition obj = new Edition();
            obj.cosName = cosEdition;
            obj.showCover = cover;

            obj.name = GsonHelper.getMemberOrDefault(edition, "name", "");
            obj.id = GsonHelper.getMemberOrDefault(edition, "id", "0");
            obj.image = GsonHelper.getMemberOrDefault(edition, "image", "");

            if (edition.has("android")) {
                JsonObject android = edition.get("android").getAsJsonObject();

                // A missing last_update gives null, because Gson returns null for a null element.
                obj.last_update = gson.fromJson(android.get("last_update"), Date.class);
                obj.version = GsonHelper.getMemberOrDefault(android, "version", "");
                obj.url = GsonHelper.getMemberOrDefault(android, "url", "");
                obj.size = GsonHelper.getMemberOrDefault(android, "size", "");
            }

            editions.add(obj);
        }
    }
}
