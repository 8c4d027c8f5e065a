// Stand-in for MPAndroidChart's value label formatter (com.github.mikephil.charting.formatter.ValueFormatter);
// no registry serves MPAndroidChart.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Turns the value of a chart point into the text drawn beside it.
 */
public interface ValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
