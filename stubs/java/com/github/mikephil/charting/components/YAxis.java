// Stand-in for MPAndroidChart's y axis (com.github.mikephil.charting.components.YAxis); no registry
// serves MPAndroidChart.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

/**
 * Settings of a y axis: its range and how the chart labels it.
 */
public class YAxis {

    /** The side of the chart an axis is on. */
    public enum AxisDependency {
        LEFT
    }

    private boolean mEnabled = true;
    private int mTextColor = Color.BLACK;
    private boolean mStartAtZero = true;
    private boolean mCustomAxisMin;
    private float mAxisMinValue;
    private YAxisValueFormatter mValueFormatter;

    /** This stand-in keeps no limit lines, so there are none to remove. */
    public void removeAllLimitLines() {
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setStartAtZero(boolean startAtZero) {
        mStartAtZero = startAtZero;
    }

    public boolean isStartAtZeroEnabled() {
        return mStartAtZero;
    }

    public void disableGridDashedLine() {
    }

    public void setDrawGridLines(boolean draw) {
    }

    public void setAxisMinValue(float min) {
        mCustomAxisMin = true;
        mAxisMinValue = min;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public float getAxisMinValue() {
        return mAxisMinValue;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** The label of value: the formatter's text, or the plain number when there is no formatter. */
    public String getFormattedLabel(float value) {
        return mValueFormatter != null ? mValueFormatter.getFormattedValue(value, this) : String.valueOf(value);
    }

    public void setDrawLimitLinesBehindData(boolean behind) {
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /**
     * Ignored: only the lowest and highest label are drawn, where MPAndroidChart draws this many.
     */
    public void setLabelCount(int count, boolean force) {
    }
}
