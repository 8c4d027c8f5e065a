/*
 * Tracking event carrying an image with its margin and gravity, an action and a name, and string
 * key/value data.
 */
package de.rentevex.libs.ar.model;

import java.util.Map;

public class ImageTrackingEvent extends TrackingEvent {
    public String action;
    public String name;
    public String image;
    public int margin;
    public String gravity;


    public Map<String, String> data;
}
