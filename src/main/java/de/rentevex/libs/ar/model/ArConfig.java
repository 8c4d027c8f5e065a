/*
 * Holds the parsed AR configuration as a multimap from a key to assets. Each asset names its
 * model, the Properties that set its placement and display, its touch and tracking events, and
 * whether it is preloaded. The same Properties type also serves for the videoEnd states and for
 * ModelTrackingEvent's on- and off-tracking lists.
 */
package de.rentevex.libs.ar.model;

import android.os.Bundle;

import com.google.common.collect.Multimap;
import com.google.gson.annotations.Expose;
import com.metaio.sdk.jni.IGeometry;

import java.util.List;

/**
 * json model for the AR config file
 */
public class ArConfig {

    /**
     * A Multimap allows several assets under the same key, so a lookup returns a collection rather
     * than a single asset.
     */
    public Multimap<String, Asset> assets;

    public static class Asset {
        public String id;
        public String model;
        @Expose
        public IGeometry iGeometry;
        public List<Properties> videoEnd;
        public Touched touched;
        /**
         * Typed as the abstract TrackingEvent, so a concrete subclass has to be chosen when this
         * is filled; the inherited type field is what tells them apart.
         */
        public TrackingEvent trackingevent;
        public Properties properties;
        public boolean preload;

        public static class Properties {
            public String name;
            public String group;
            public String reference;
            public int coordinateSystemId;
            public float[] rotation;
            public float[] scale;
            public int[] translation;
            /**
             * Defaults to true, and because Properties has an implicit no-arg constructor, Gson
             * keeps this initializer when the key is absent.
             */
            public boolean visible = true;

            public String scene;
            public boolean shouldSceneAnim;

            public boolean alpha;
            public boolean loop;
            public String action;

            public int fadeInTime;
        }

        public static class Touched {
            public String name;
            public Bundle data;
            public String action;
            public TrackingEvent trackingEvent;
        }
    }
}
