/*
 * Debug entry labeled "Hausapotheke". When run, it starts CheckListActivity using the intent from
 * its newIntent factory with the fixed arguments "ausgabe10" and true.
 */
package de.dorleto.android.wissen.ui.debug.actions;

import android.content.Context;

import de.dorleto.android.wissen.ui.checklist.CheckListActivity;
import de.dorleto.android.wissen.ui.debug.DebugAction;

public class CheckListAction implements DebugAction {
    @Override
    public void run(Context context, Callback callback) {
        context.startActivity(CheckListActivity.newIntent(context, "ausgabe10", true));
    }

    @Override
    public String getLabel() {
        return "Hausapotheke";
    }
}
