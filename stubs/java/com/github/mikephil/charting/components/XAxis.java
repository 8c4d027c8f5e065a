// Stand-in for MPAndroidChart's x axis (com.github.mikephil.charting.components.XAxis); no registry
// serves MPAndroidChart.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Settings of the x axis, whose labels the chart draws below the data.
 */
public class XAxis {

    /** Where the labels go. */
    public enum XAxisPosition {
        BOTTOM
    }

    private int mTextColor = Color.BLACK;
    private boolean mAvoidFirstLastClipping;

    public void setDrawGridLines(boolean draw) {
    }

    public void setPosition(XAxisPosition position) {
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    /** Keeps the first and last label inside the chart instead of centring them on their point. */
    public void setAvoidFirstLastClipping(boolean avoid) {
        mAvoidFirstLastClipping = avoid;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }
}
