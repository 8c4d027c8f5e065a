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
}
