/*
 * Tracking event holding two lists of asset Properties, one for on-tracking and one for
 * off-tracking.
 */
package de.rentevex.libs.ar.model;

import java.util.List;

public class ModelTrackingEvent extends TrackingEvent {
    public List<ArConfig.Asset.Properties> offTracking;
    public List<ArConfig.Asset.Properties> onTracking;
}
