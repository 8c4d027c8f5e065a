/*
 * Hosts DebugActionRunnerFragment as the single pane of a SimpleSinglePaneActivity. It takes
 * nothing from the injected component and ignores any extras it is started with.
 */
package de.dorleto.android.wissen.ui.debug;

import android.app.Fragment;
import android.os.Bundle;

import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.ui.SimpleSinglePaneActivity;

public class DebugActionRunnerActivity extends SimpleSinglePaneActivity {
    @Override
    protected void onCreateComponent(WissenComponent component) {

    }

    @Override
    protected Fragment onCreatePane() {
        return new DebugActionRunnerFragment();
    }

    @Override
    public void handleExtras(Bundle extras) {

    }
}
