package de.dorleto.android.wissen.ui.base;

import android.app.Fragment;
import android.os.Bundle;

import de.dorleto.android.wissen.R;

/**
 * Toolbar screen showing one framework fragment in R.id.contentView. The fragment is added on the
 * first creation only; after a recreation the fragment manager restores it.
 */
public abstract class SingleBaseActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this check, a recreation would add a second fragment on top of the restored one.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                                .add(R.id.contentView, getFragment())
                                .commit();
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_single_pane;
    }

    /**
     * Called only on the first creation; it must return a new fragment.
     */
    protected abstract Fragment getFragment();
}
