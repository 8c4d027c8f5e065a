package de.rentevex.libs.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Every method creates the toast and shows it right away, returning it so the caller can cancel
 * it.
 */
public class ToastUtils {

    /**
     * Creates and shows a new <code>Toast</code> with <code>Toast.LENGTH_SHORT</code>
     *
     * @param context Context necessary for creating a new <code>Toast</code>
     * @param msgId   String Resource ID
     * @see Toast
     */
    public static Toast showShort(Context context, int msgId) {
        return showShort(context, context.getString(msgId));
    }

    /**
     * Creates and shows a new <code>Toast</code> with <code>Toast.LENGTH_SHORT</code>
     *
     * @param context Context necessary for creating a new <code>Toast</code>
     * @param msg     String
     * @see Toast
     */
    public static Toast showShort(Context context, CharSequence msg) {
        return show(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Creates and shows a new <code>Toast</code> with <code>Toast.LENGTH_LONG</code>
     *
     * @param context Context necessary for creating a new <code>Toast</code>
     * @param msg     String
     * @see Toast
     */
    public static Toast showLong(Context context, CharSequence msg) {
        return show(context, msg, Toast.LENGTH_LONG);
    }

    /*
     * Helper
     */

    private static Toast show(Context context, CharSequence msg, int duration) {
        Toast toast = Toast.makeText(context, msg, duration);
        toast.show();
        return toast;
    }

}
