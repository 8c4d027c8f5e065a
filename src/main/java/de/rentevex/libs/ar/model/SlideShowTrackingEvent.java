/*
 * Tracking event carrying a list of images and a list of texts for a slide show.
 */
package de.rentevex.libs.ar.model;

import java.util.List;

public class SlideShowTrackingEvent extends TrackingEvent {
    public List<String> images;
    public List<String> text;

}
