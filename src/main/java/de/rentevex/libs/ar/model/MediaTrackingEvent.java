/*
 * Tracking event describing a media file with its cover, duration, title and action.
 */
package de.rentevex.libs.ar.model;

public class MediaTrackingEvent extends TrackingEvent {
    public String file;
    public String cover;
    public int duration;
    public String title;
    public String action;
}
