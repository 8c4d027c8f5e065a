/*
 * Holds one tracking record: edition and asset ids, module, user, system, the Tracker.Event,
 * options and a product id, plus a key that is set separately. TrackingRequest carries these
 * records in a list.
 */
package de.rentevex.libs.ar.model;

import de.rentevex.libs.ar.tracking.Tracker;

/**
 * Model for a tracking
 */
public class Tracking {
    public int ausgabeId;
    public int assetId;
    public String modul;
    public String user;
    public String system;
    public Tracker.Event event;
    public String options;
    public int productId;
    /**
     * Not set by the constructor, so it stays null until it is assigned after construction;
     * toString still prints it.
     */
    public String key;

    /**
     * Takes every field except key, in the order they are declared.
     */
    public Tracking(int ausgabeId, int assetId, String modul, String user, String system, Tracker.Event event,
                    String options, int productId) {
        this.ausgabeId = ausgabeId;
        this.assetId = assetId;
        this.modul = modul;
        this.user = user;
        this.system = system;
        this.event = event;
        this.options = options;
        this.productId = productId;
    }

    @Override
    public String toString() {
        return "Tracking{" +
                "ausgabeId=" + ausgabeId +
                ", assetId=" + assetId +
                ", modul='" + modul + '\'' +
                ", user='" + user + '\'' +
                ", system='" + system + '\'' +
                ", event=" + event +
                ", options='" + options + '\'' +
                ", productId=" + productId +
                ", key='" + key + '\'' +
                '}';
    }
}
