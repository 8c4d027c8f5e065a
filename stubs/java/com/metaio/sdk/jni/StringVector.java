// Stand-in for the Metaio AR SDK's string list (com.metaio.sdk.jni.StringVector); no registry serves the SDK.
package com.metaio.sdk.jni;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of strings, e.g. the animation names of a geometry.
 */
public class StringVector {
    private final List<String> mItems = new ArrayList<>();

    public StringVector() {
    }

    public long size() {
        return mItems.size();
    }

    public String get(int i) {
        return mItems.get(i);
    }
}
