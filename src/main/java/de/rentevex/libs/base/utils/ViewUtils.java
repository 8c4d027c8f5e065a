package de.rentevex.libs.base.utils;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;

public class ViewUtils {

    /**
     * false always means VISIBLE, never INVISIBLE.
     */
    public static void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public static void setBg(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * A tinted copy that leaves other users of the drawable untouched; without a drawable, a plain
     * area of the colour.
     */
    public static Drawable getTintedDrawable(Drawable drawable, int color) {
        if (drawable == null) {
            return new ColorDrawable(color);
        }
        // mutate comes before wrap, so the tint does not reach the state shared by other drawables
        // from the same resource.
        Drawable tinted = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(tinted, color);
        return tinted;
    }
}
