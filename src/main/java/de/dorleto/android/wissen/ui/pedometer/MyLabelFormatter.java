/*
 * Formats chart point labels by casting to int, which truncates toward zero: 1234.9 gives "1234",
 * -2.7 gives "-2".
 */
package de.dorleto.android.wissen.ui.pedometer;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MyLabelFormatter implements ValueFormatter
{
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler)
    {
        return "" + ((int) value);
    }
}
