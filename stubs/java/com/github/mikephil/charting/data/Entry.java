// Stand-in for MPAndroidChart's data point (com.github.mikephil.charting.data.Entry); no registry
// serves MPAndroidChart.
package com.github.mikephil.charting.data;

/**
 * One point of a chart: a value at an x index (the index of its x label).
 */
public class Entry {
    private final float mVal;
    private final int mXIndex;

    public Entry(float val, int xIndex) {
        mVal = val;
        mXIndex = xIndex;
    }

    public float getVal() {
        return mVal;
    }

    public int getXIndex() {
        return mXIndex;
    }
}
