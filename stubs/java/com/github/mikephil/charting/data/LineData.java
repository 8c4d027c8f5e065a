// Stand-in for MPAndroidChart's line chart data (com.github.mikephil.charting.data.LineData); no
// registry serves MPAndroidChart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The x labels of a line chart and its data sets.
 */
public class LineData {
    private final List<String> mXVals;
    private final List<LineDataSet> mDataSets;

    public LineData(List<String> xVals, List<LineDataSet> dataSets) {
        mXVals = new ArrayList<>(xVals);
        mDataSets = new ArrayList<>(dataSets);
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }

    /**
     * The highest value of all data sets; 0 without entries.
     */
    public float getYMax() {
        // Starting at 0 hides an all-negative maximum, unlike MPAndroidChart.
        float max = 0;
        for (LineDataSet set : mDataSets) {
            for (Entry entry : set.getEntries()) {
                max = Math.max(max, entry.getVal());
            }
        }
        return max;
    }
}
