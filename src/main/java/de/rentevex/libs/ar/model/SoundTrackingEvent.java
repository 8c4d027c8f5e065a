/*
 * Tracking event whose only field of its own is an action string, beside the inherited type.
 */
package de.rentevex.libs.ar.model;

public class SoundTrackingEvent extends TrackingEvent {

    public String action;


}
