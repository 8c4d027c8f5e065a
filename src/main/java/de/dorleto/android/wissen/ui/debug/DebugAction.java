/*
 * Contract for a labeled debug entry that runs against a Context, receiving a callback.
 */
package de.dorleto.android.wissen.ui.debug;

import android.content.Context;

public interface DebugAction {
    interface Callback {

    }

    void run(Context context, Callback callback);

    String getLabel();
}
