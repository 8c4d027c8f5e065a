// Stand-in for MPAndroidChart's view port (com.github.mikephil.charting.utils.ViewPortHandler); no
// registry serves MPAndroidChart. The stand-in chart neither zooms nor drags: it always shows all data.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;

/**
 * Zoom and pan state of a chart.
 */
public class ViewPortHandler {
    private final Matrix mMatrix = new Matrix();

    public void setMaximumScaleY(float maxScaleY) {
    }

    /** Resets zoom and pan so that all data fits; returns the reset transformation. */
    public Matrix fitScreen() {
        mMatrix.reset();
        return new Matrix(mMatrix);
    }
}
