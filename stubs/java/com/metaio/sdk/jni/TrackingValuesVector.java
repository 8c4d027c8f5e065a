// Stand-in for the Metaio AR SDK's list of tracking results (com.metaio.sdk.jni.TrackingValuesVector);
// no registry serves the SDK.
package com.metaio.sdk.jni;

import java.util.ArrayList;
import java.util.List;

/**
 * The tracking results of one tracking event, one per coordinate system.
 */
public class TrackingValuesVector {
    private final List<TrackingValues> mItems = new ArrayList<>();

    public TrackingValuesVector() {
    }

    public void add(TrackingValues values) {
        mItems.add(values);
    }

    public long size() {
        return mItems.size();
    }

    public TrackingValues get(int i) {
        return mItems.get(i);
    }
}
