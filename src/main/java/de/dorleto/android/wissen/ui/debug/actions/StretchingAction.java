/*
 * Debug entry labeled "Stretchen". When run, it starts StretchActivity from the given context
 * using the intent from its newIntent factory with the fixed arguments "ausgabe2" and true.
 */
package de.dorleto.android.wissen.ui.debug.actions;

import android.content.Context;

import de.dorleto.android.wissen.ui.debug.DebugAction;
import de.dorleto.android.wissen.ui.motion.StretchActivity;

public class StretchingAction implements DebugAction {
    @Override
    public void run(Context context, Callback callback) {
        context.startActivity(StretchActivity.newIntent(context, "ausgabe2", true));

    }

    @Override
    public String getLabel() {
        return "Stretchen";
    }
}
