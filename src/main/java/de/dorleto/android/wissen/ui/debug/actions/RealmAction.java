/*
 * Debug entry labeled "Sqlite". When run, it starts the TestRealm activity from the given context
 * with a plain explicit Intent that carries no extras.
 */
package de.dorleto.android.wissen.ui.debug.actions;

import android.content.Context;
import android.content.Intent;

import de.dorleto.android.wissen.ui.TestRealm;
import de.dorleto.android.wissen.ui.debug.DebugAction;

public class RealmAction implements DebugAction {

    @Override
    public void run(Context context, Callback callback) {
   context.startActivity(new Intent(context, TestRealm.class));
    }

    @Override
    public String getLabel() {
        return "Sqlite";
    }
}
