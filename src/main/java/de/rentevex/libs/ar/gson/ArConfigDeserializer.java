/*
 * Turns a JSON object of asset groups into an ArConfig whose assets multimap holds, under each
 * top-level member name, one Asset per element of that member's array, in array order. deserialize
 * reads each asset's id, model, preload and properties, and then an optional touched block, a
 * typed tracking event and a videoEnd list. getProperties turns one properties object into a
 * Properties with defaults for absent members, and getPropertiesList, getFloatArray and
 * getIntArray build on it. The gson field is assigned at the start of deserialize and read by the
 * slide-show branch and the two array helpers, so those helpers only work once deserialize has
 * begun.
 */
package de.rentevex.libs.ar.gson;

import android.os.Bundle;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.primitives.Floats;
import com.google.common.primitives.Ints;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import de.rentevex.libs.ar.model.ArConfig;
import de.rentevex.libs.ar.model.ImageTrackingEvent;
import de.rentevex.libs.ar.model.MediaTrackingEvent;
import de.rentevex.libs.ar.model.ModelTrackingEvent;
import de.rentevex.libs.ar.model.SlideShowTrackingEvent;
import de.rentevex.libs.ar.model.SoundTrackingEvent;
import de.rentevex.libs.base.utils.GsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ArConfigDeserializer implements JsonDeserializer<ArConfig> {
    /**
     * Plain Gson with no registered adapters, replaced on every deserialize call.
     */
    private Gson gson;

    @Override
    public ArConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The root must be a JSON object, each member value an array and each array element an
        // object; any other shape makes the casts below throw.
        JsonObject data = (JsonObject) json;
        gson = new Gson();
        ArConfig config = new ArConfig();
        config.assets = ArrayListMultimap.create();

        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            String key = entry.getKey();
            JsonArray array = (JsonArray) entry.getValue();

            for (int i = 0; i < array.size(); i++) {
                JsonObject asset = array.get(i).getAsJsonObject();
                JsonObject properties = asset.getAsJsonObject("properties");
                ArConfig.Asset obj = new ArConfig.Asset();
                obj.properties = new ArConfig.Asset.Properties();

                // An asset without an id gets "0".
                obj.id = GsonHelper.getMemberOrDefault(asset, "id", "0");

                if (asset.has("model")) {
                    obj.model = asset.get("model").getAsString();
                }

                obj.properties = this.getProperties(properties);
                obj.preload = GsonHelper.getMemberOrDefault(asset, "preload", false);

                if (asset.has("touched")) {
                    JsonObject touched = asset.getAsJsonObject("touched");
                    ArConfig.Asset.Touched t = new ArConfig.Asset.Touched();
                    if (touched.has("name")) {
                        t.name = touched.get("name").getAsString();
                    }
                    // action is required once touched exists: without it get returns null and
                    // getAsString fails with a NullPointerException.
                    t.action = touched.get("action").getAsString();

                    // Only the "media" action gets a tracking event, read from the touched block
                    // itself; other actions leave trackingEvent unset while name, action and data
                    // still apply.
                    if (t.action.equals("media")) {
                        MediaTrackingEvent event = new MediaTrackingEvent();
                        event.title = GsonHelper.getMemberOrDefault(touched, "title", "");
                        event.duration = GsonHelper.getMemberOrDefault(touched, "duration", 0);
                        event.cover = GsonHelper.getMemberOrDefault(touched, "cover", "");
                        event.file = GsonHelper.getMemberOrDefault(touched, "file", "");

                        t.trackingEvent = event;
                    }

                    if (touched.has("data")) {
                        JsonObject data1 = (JsonObject) touched.get("data");
                        Bundle bundle = new Bundle();

                        for (Map.Entry<String, JsonElement> _entry : data1.entrySet()) {
                            String _key = _entry.getKey();
                            JsonElement value = _entry.getValue();

                            // Each data member is copied into the Bundle by JSON type: booleans,
                            // numbers as int (so 2.9 is stored as 2), strings, and arrays as
                            // string lists; null values and nested objects are dropped.
                            if (value.isJsonPrimitive()) {
                                if (value.getAsJsonPrimitive().isBoolean()) {
                                    bundle.putBoolean(_key, value.getAsBoolean());
                                } else if (value.getAsJsonPrimitive().isNumber()) {
                                    bundle.putInt(_key, value.getAsInt());
                                } else if (value.getAsJsonPrimitive().isString()) {
                                    bundle.putString(_key, value.getAsString());
                                }
                            } else if (value.isJsonArray()) {
                                ArrayList<String> list = new ArrayList<>();
                                // Array elements are read with getAsString, so [1, true] becomes
                                // "1" and "true", while an object element throws.
                                for (JsonElement el : value.getAsJsonArray()) {
                                    list.add(el.getAsString());
                                }

                                bundle.putStringArrayList(_key, list);
                            }
                        }
                        t.data = bundle;
                    }
                    obj.touched = t;
                }

                if (asset.has("trackingevent")) {
                    JsonObject trackingevent = asset.getAsJsonObject("trackingevent");
                    // A missing type yields "", which matches no case, so absent or unknown types
                    // leave trackingevent unset without an error.
                    String type = GsonHelper.getMemberOrDefault(trackingevent, "type", "");

                    switch (type) {
                        case "image":
                            ImageTrackingEvent imageEvent = new ImageTrackingEvent();
                            imageEvent.image = GsonHelper.getMemberOrDefault(trackingevent, "image", "");
                            imageEvent.gravity = GsonHelper.getMemberOrDefault(trackingevent, "gravity", "bottom");
                            imageEvent.margin = GsonHelper.getMemberOrDefault(trackingevent, "margin", 0);

                            if (trackingevent.has("touched")) {
                                JsonObject touched = trackingevent.get("touched").getAsJsonObject();
                                // name, action and data are read only when the inner touched block
                                // has data, and data is parsed as a string-to-string map.
                                if (touched.has("data")) {
                                    imageEvent.name = GsonHelper.getMemberOrDefault(touched, "name", "");
                                    imageEvent.action = GsonHelper.getMemberOrDefault(touched, "action", "");
                                    Type _type = new TypeToken<Map<String, String>>() {
                                    }.getType();
                                    imageEvent.data = gson.fromJson(touched.get("data").toString(), _type);
                                }
                            }

                            imageEvent.type = type;
                            obj.trackingevent = imageEvent;
                            break;

                        case "media":
                            MediaTrackingEvent mediaEvent = new MediaTrackingEvent();

                            mediaEvent.action = GsonHelper.getMemberOrDefault(trackingevent, "action", "");
                            mediaEvent.title = GsonHelper.getMemberOrDefault(trackingevent, "title", "");
                            mediaEvent.duration = GsonHelper.getMemberOrDefault(trackingevent, "duration", 0);
                            mediaEvent.cover = GsonHelper.getMemberOrDefault(trackingevent, "cover", "");

                            mediaEvent.type = type;
                            obj.trackingevent = mediaEvent;
                            break;

                        case "sound":
                            SoundTrackingEvent soundEvent = new SoundTrackingEvent();

                            soundEvent.action = GsonHelper.getMemberOrDefault(trackingevent, "action", "");

                            soundEvent.type = type;
                            obj.trackingevent = soundEvent;
                            break;

                        case "slideShow":
                            SlideShowTrackingEvent slideShowTrackingEvent = new SlideShowTrackingEvent();

                            // The same list type serves images and the optional text; images is
                            // read without a presence check.
                            Type _type = new TypeToken<List<String>>() {
                            }.getType();
                            slideShowTrackingEvent.images = gson.fromJson(trackingevent.getAsJsonArray("images"), _type);

                            if (trackingevent.has("text")) {
                                slideShowTrackingEvent.text = gson.fromJson(trackingevent.getAsJsonArray("text"), _type);
                            }

                            slideShowTrackingEvent.type = type;
                            obj.trackingevent = slideShowTrackingEvent;
                            break;

                        case "metaio":
                            ModelTrackingEvent modelTrackingEvent = new ModelTrackingEvent();

                            // A missing onTracking or offTracking member gives an empty list
                            // through getPropertiesList.
                            modelTrackingEvent.onTracking = getPropertiesList(trackingevent, "onTracking");
                            modelTrackingEvent.offTracking = getPropertiesList(trackingevent, "offTracking");

                            modelTrackingEvent.type = type;
                            obj.trackingevent = modelTrackingEvent;
                            break;
                    }
                }

                if (asset.has("videoEnd")) {
                    obj.videoEnd = this.getPropertiesList(asset, "videoEnd");
                }

                // ArrayListMultimap keeps every asset put under a key, including equal ones, in
                // insertion order.
                config.assets.put(key, obj);
            }
        }

        return config;
    }

    /**
     * Reads the array member memberName and maps each element, which must be an object, through
     * getProperties; an absent or empty array returns Collections.emptyList(), which is immutable,
     * so callers cannot add to it.
     */
    private List<ArConfig.Asset.Properties> getPropertiesList(JsonObject data, String memberName) {
        JsonArray properties = GsonHelper.getMemberOrDefault(data, memberName, new JsonArray());

        List<ArConfig.Asset.Properties> propertiesList;
        if (properties.size() > 0) {
            propertiesList = new ArrayList<>();

            for (int j = 0; j < properties.size(); j++) {
                propertiesList.add(this.getProperties(properties.get(j).getAsJsonObject()));
            }
        } else {
            propertiesList = Collections.emptyList();
        }

        return propertiesList;
    }

    /**
     * Copies the known members of one properties object, with defaults for absent ones: visible,
     * loop and should_anim default to true, fadeintime and coordinatesystemid to -1, alpha to
     * false, and the strings to empty. The JSON keys fadeintime, coordinatesystemid and
     * should_anim differ from the field names they fill.
     */
    private ArConfig.Asset.Properties getProperties(JsonObject properties) {
        ArConfig.Asset.Properties props = new ArConfig.Asset.Properties();
        props.visible = GsonHelper.getMemberOrDefault(properties, "visible", true);
        props.fadeInTime = GsonHelper.getMemberOrDefault(properties, "fadeintime", -1);
        props.coordinateSystemId = GsonHelper.getMemberOrDefault(properties, "coordinatesystemid", -1);
        props.alpha = GsonHelper.getMemberOrDefault(properties, "alpha", false);
        props.scene = GsonHelper.getMemberOrDefault(properties, "scene", "");
        props.name = GsonHelper.getMemberOrDefault(properties, "name", "");
        props.reference = GsonHelper.getMemberOrDefault(properties, "reference", "");
        props.action = GsonHelper.getMemberOrDefault(properties, "action", "");
        props.loop = GsonHelper.getMemberOrDefault(properties, "loop", true);
        props.shouldSceneAnim = GsonHelper.getMemberOrDefault(properties, "should_anim", true);

        // Absent arrays become zero-length arrays rather than null.
        props.scale = this.getFloatArray(properties, "scale");
        props.rotation = this.getFloatArray(properties, "rotation");
        props.translation = this.getIntArray(properties, "translation");
        return props;
    }


    /**
     * A raw ArrayList from Gson holds JSON numbers as Double, and Floats.toArray narrows each one,
     * so [1, 0.5] becomes {1.0f, 0.5f}; a non-numeric element makes the conversion throw.
     */
    private float[] getFloatArray(JsonObject el, String memberName) {
        JsonArray data = GsonHelper.getMemberOrDefault(el, memberName, new JsonArray());
        return data.size() > 0 ? Floats.toArray(gson.fromJson(data, ArrayList.class)) : new float[]{};
    }

    /**
     * Same route as getFloatArray, but Ints.toArray truncates each Double, so [10, 20.7] yields
     * {10, 20}.
     */
    private int[] getIntArray(JsonObject el, String memberName) {
        JsonArray data = GsonHelper.getMemberOrDefault(el, memberName, new JsonArray());
        return data.size() > 0 ? Ints.toArray(gson.fromJson(data, ArrayList.class)) : new int[]{};
    }
}
