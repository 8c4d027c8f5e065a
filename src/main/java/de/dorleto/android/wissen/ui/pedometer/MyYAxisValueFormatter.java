/*
 * Formats Y-axis labels by flooring before the cast: 2.9 gives "2", -0.5 gives "-1".
 */
package de.dorleto.android.wissen.ui.pedometer;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class MyYAxisValueFormatter implements YAxisValueFormatter
{


    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return String.valueOf((int) Math.floor(value));
    }
}
