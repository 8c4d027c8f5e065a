/*
 * Debug entry labeled "Saionkalender". When run, it starts SeasonActivity from the given context
 * using the intent from its newIntent factory with the fixed arguments "ausgabe12" and true.
 */
package de.dorleto.android.wissen.ui.debug.actions;

import android.content.Context;

import de.dorleto.android.wissen.ui.debug.DebugAction;
import de.dorleto.android.wissen.ui.season.SeasonActivity;

public class SeasonAction implements DebugAction {
    @Override
    public void run(Context context, Callback callback) {
        context.startActivity(SeasonActivity.newIntent(context, "ausgabe12", true));

    }

    @Override
    public String getLabel() {
        return "Saionkalender";
    }
}
