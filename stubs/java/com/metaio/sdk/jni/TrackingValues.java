// Stand-in for the Metaio AR SDK's tracking result (com.metaio.sdk.jni.TrackingValues); no registry
// serves the SDK. Built by whoever plays the camera's part (there is no tracker here).
package com.metaio.sdk.jni;

/**
 * The tracking state of one coordinate system: which target (cosName, id) the sensor sees, whether
 * it is tracked and how well.
 */
public class TrackingValues {
    private final String mCosName;
    private final String mSensor;
    private final int mCoordinateSystemID;
    private final String mAdditionalValues;
    private final boolean mTrackingState;
    private final float mQuality;

    public TrackingValues(String cosName, String sensor, int coordinateSystemID, String additionalValues,
                          boolean trackingState, float quality) {
        mCosName = cosName;
        mSensor = sensor;
        mCoordinateSystemID = coordinateSystemID;
        mAdditionalValues = additionalValues;
        mTrackingState = trackingState;
        mQuality = quality;
    }

    public String getCosName() {
        return mCosName;
    }

    public String getSensor() {
        return mSensor;
    }

    public int getCoordinateSystemID() {
        return mCoordinateSystemID;
    }

    public String getAdditionalValues() {
        return mAdditionalValues;
    }

    public boolean isTrackingState() {
        return mTrackingState;
    }

    public float getQuality() {
        return mQuality;
    }
}
