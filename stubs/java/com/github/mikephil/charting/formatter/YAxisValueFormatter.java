// Stand-in for MPAndroidChart's y axis label formatter
// (com.github.mikephil.charting.formatter.YAxisValueFormatter); no registry serves MPAndroidChart.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

/**
 * Turns a y axis value into its label.
 */
public interface YAxisValueFormatter {
    String getFormattedValue(float value, YAxis yAxis);
}
