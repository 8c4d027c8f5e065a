package de.rentevex.libs.ar.model;

/**
 * Event from config file play video sound etc.
 */
public abstract class TrackingEvent {

    /**
     * Type to identify the tracking action after deserialize
     */
    public String type;
}
