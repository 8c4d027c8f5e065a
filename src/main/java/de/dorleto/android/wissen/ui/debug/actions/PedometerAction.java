/*
 * Debug entry labeled "Pedometer". When run, it starts PedometerActivity from the given context
 * through a plain explicit Intent, passing no extras to the started screen.
 */
package de.dorleto.android.wissen.ui.debug.actions;

import android.content.Context;
import android.content.Intent;

import de.dorleto.android.wissen.ui.debug.DebugAction;
import de.dorleto.android.wissen.ui.pedometer.PedometerActivity;

public class PedometerAction implements DebugAction {

    @Override
    public void run(Context context, Callback callback) {
        context.startActivity(new Intent(context, PedometerActivity.class));
    }

    @Override
    public String getLabel() {
        return "Pedometer";
    }
}
