/*
 * Converts dip values to pixels for the current display.
 */
package de.dorleto.android.wissen.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen size helpers.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int convertDIPToPixels(Context context, int dip) {
        // Rounds to the nearest pixel: at density 1.5, 3 dip is 4.5 px and becomes 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics()));
    }
}
