/*
 * Wraps a list of Tracking records together with a key; the constructor stores the list reference
 * it is given without copying it.
 */
package de.rentevex.libs.ar.model;

import java.util.List;

public class TrackingRequest {

    public List<Tracking> trackingList;
    public String key;

    public TrackingRequest(List<Tracking> trackingList, String key) {
        this.trackingList = trackingList;
        this.key = key;
    }
}
