/*
 * Debug entry labeled "Bmi". When run, it starts BmiActivity from the given context with a plain
 * explicit Intent that carries no extras.
 */
package de.dorleto.android.wissen.ui.debug.actions;

import android.content.Context;
import android.content.Intent;

import de.dorleto.android.wissen.ui.bmi.BmiActivity;
import de.dorleto.android.wissen.ui.debug.DebugAction;

public class BmiAction implements DebugAction {
    @Override
    public void run(Context context, Callback callback) {
        context.startActivity(new Intent(context, BmiActivity.class));
    }

    @Override
    public String getLabel() {
        return "Bmi";
    }
}
