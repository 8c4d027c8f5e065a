/*
 * Adapts SingleBaseActivity's getFragment hook to onCreatePane, so subclasses only build the
 * fragment. The pane is whatever onCreatePane returns each time getFragment is called.
 */
package de.dorleto.android.wissen.ui;

import android.app.Fragment;

import de.dorleto.android.wissen.ui.base.SingleBaseActivity;

/**
 * Single-pane screen whose fragment comes from onCreatePane().
 */
public abstract class SimpleSinglePaneActivity extends SingleBaseActivity {

    @Override
    protected Fragment getFragment() {
        return onCreatePane();
    }

    protected abstract Fragment onCreatePane();
}
