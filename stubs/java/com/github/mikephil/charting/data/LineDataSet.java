// Stand-in for MPAndroidChart's line data set (com.github.mikephil.charting.data.LineDataSet); no
// registry serves MPAndroidChart. The stand-in chart draws straight segments, fill, circles and values
// from these settings; the cubic and dashed settings change nothing.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The points of one line and how it is drawn.
 */
public class LineDataSet {
    private final List<Entry> mEntries;
    private float mLineWidth = 1f;
    private float mCircleSize = 4f;
    private boolean mDrawCircleHole = true;
    /**
     * The chart here also strokes the line in this colour, while MPAndroidChart gives the line its
     * own colour through setColor, which this stub lacks.
     */
    private int mCircleColor = Color.DKGRAY;
    private int mFillAlpha = 85;
    private boolean mDrawFilled;
    private int mValueTextColor = Color.BLACK;
    private int mFillColor = Color.LTGRAY;
    private boolean mDrawValues = true;
    private ValueFormatter mValueFormatter;

    /**
     * This stub drops the label, while MPAndroidChart keeps it as the data set's name, which its
     * legend shows.
     */
    public LineDataSet(List<Entry> yVals, String label) {
        mEntries = new ArrayList<>(yVals);
    }

    public List<Entry> getEntries() {
        return mEntries;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setCircleSize(float size) {
        mCircleSize = size;
    }

    public float getCircleSize() {
        return mCircleSize;
    }

    public void setDrawCircleHole(boolean draw) {
        mDrawCircleHole = draw;
    }

    public boolean isDrawCircleHoleEnabled() {
        return mDrawCircleHole;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    public void disableDashedLine() {
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public int getFillAlpha() {
        return mFillAlpha;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setDrawCubic(boolean cubic) {
    }

    public void setDrawValues(boolean draw) {
        mDrawValues = draw;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }
}
