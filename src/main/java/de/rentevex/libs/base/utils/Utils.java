/*
 * Display helpers that detect on-screen system bars by comparing two screen sizes, convert dp and
 * sp values to pixels, and resolve a theme attribute to a resource ID.
 */
package de.rentevex.libs.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

public class Utils {

    /**
     * The first hasImmersive result is kept in these static fields for the life of the process, so
     * later calls ignore their context.
     */
    private static boolean cached = false;
    private static boolean hasImmersive;

    @SuppressLint("NewApi")
    public static boolean hasImmersive(Context context) {
        if (!cached) {
            if (Build.VERSION.SDK_INT < 19) {
                hasImmersive = false;
                cached = true;
                return hasImmersive;
            }

            final Display d = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            d.getRealMetrics(realDisplayMetrics);

            int realHeight = realDisplayMetrics.heightPixels;
            int realWidth = realDisplayMetrics.widthPixels;

            DisplayMetrics displayMetrics = new DisplayMetrics();
            d.getMetrics(displayMetrics);

            int displayHeight = displayMetrics.heightPixels;
            int displayWidth = displayMetrics.widthPixels;

            // Real metrics cover the whole screen, while getMetrics covers only the area left for
            // the app. For example, a real size of 1080x1920 against 1080x1794 gives true.
            hasImmersive = (realWidth > displayWidth) || (realHeight > displayHeight);
            cached = true;
        }

        return hasImmersive;
    }

    // dp to px
    public static float dp2px(Resources r, float dp) {
        // The 0.5 makes a later int cast round. At density 1.5, 7 dp gives 10.5 + 0.5 = 11.0,
        // which casts to 11, where 10.5 alone would cast to 10.
        return dp * r.getDisplayMetrics().density + 0.5f;
    }

    // sp to px
    public static float sp2px(Resources r, float sp) {
        // scaledDensity includes the user's font scale, so 14 sp at 2.0 gives 28 px, with no
        // rounding offset.
        return r.getDisplayMetrics().scaledDensity * sp;
    }

    // Resource Id Helper
    public static int getResIdFromAttribute(final Context context, final int attr) {
        if (attr == 0)
            return 0;
        final TypedValue typedvalueattr = new TypedValue();
        // Passing true follows references down to the final resource. An attribute the theme lacks
        // leaves resourceId at 0.
        context.getTheme().resolveAttribute(attr, typedvalueattr, true);
        return typedvalueattr.resourceId;
    }
}
