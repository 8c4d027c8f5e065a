// Stand-in for the Metaio AR SDK's callback base class (com.metaio.sdk.jni.IMetaioSDKCallback); no
// registry serves the SDK. The app extends it; SDK events (tracking, movie end) reach the app only
// through its subclass, called by whoever plays the SDK's part.
package com.metaio.sdk.jni;

import java.io.File;

/**
 * Receives the SDK's events. Every handler does nothing unless overridden.
 */
public class IMetaioSDKCallback {

    public void onSDKReady() {
    }

    public void onMovieEnd(IGeometry geometry, File movie) {
    }

    public void onTrackingEvent(TrackingValuesVector trackingValues) {
    }

    /**
     * Releases the callback. There is no native peer here, so nothing is left to free.
     */
    public void delete() {
    }
}
