/*
 * Toolbar activity hosting one support-library fragment. layoutId supplies the single-pane layout,
 * and onCreate adds getFragment() into R.id.contentView.
 */
package de.dorleto.android.wissen.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import de.dorleto.android.wissen.R;

/**
 * Like SingleBaseActivity, for a support-library fragment.
 */
public abstract class SingleBaseActivity2 extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null state means the support fragment manager restores the fragment, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                                       .add(R.id.contentView, getFragment())
                                       .commit();
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_single_pane;
    }

    protected abstract Fragment getFragment();
}
