/*
 * Debug entry labeled "Test". When run, it starts TestRelaxationActivity from the given context
 * using the intent from its newIntent factory with the fixed arguments "ausgabe7" and true.
 */
package de.dorleto.android.wissen.ui.debug.actions;

import android.content.Context;

import de.dorleto.android.wissen.ui.debug.DebugAction;
import de.dorleto.android.wissen.ui.test.TestRelaxationActivity;

public class TestAction implements DebugAction {
    @Override
    public void run(Context context, Callback callback) {
        context.startActivity(TestRelaxationActivity.newIntent(context, "ausgabe7", true));
    }

    @Override
    public String getLabel() {
        return "Test";
    }
}
