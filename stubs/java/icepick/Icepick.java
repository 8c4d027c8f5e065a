// Stand-in for Icepick (not served by any registry here). Icepick saves a view's annotated fields
// along with its state; the code here has no such fields, so the state passes through unchanged.
package icepick;

import android.os.Parcelable;

public class Icepick {
    public static Parcelable saveInstanceState(Object target, Parcelable state) {
        return state;
    }

    public static Parcelable restoreInstanceState(Object target, Parcelable state) {
        return state;
    }
}
