// Stand-in for the Metaio AR SDK's geometry list (com.metaio.sdk.jni.IGeometryVector); no registry serves the SDK.
package com.metaio.sdk.jni;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of geometries, e.g. the geometries loaded at the time it was asked for.
 */
public class IGeometryVector {
    private final List<IGeometry> mItems;

    IGeometryVector(List<IGeometry> items) {
        mItems = new ArrayList<>(items);
    }

    public boolean isEmpty() {
        return mItems.isEmpty();
    }

    public long size() {
        return mItems.size();
    }

    public IGeometry get(int i) {
        return mItems.get(i);
    }
}
