/*
 * Base activity that sets a shared root layout, inflates the subclass's layout into its
 * app_container view, and installs the toolbar as the action bar. Subclasses supply layoutId and
 * may call setUpBtn to show the up arrow.
 */
package de.dorleto.android.wissen.ui.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import de.dorleto.android.wissen.R;

public abstract class BaseToolbarActivity extends BaseActivity {

    protected ViewGroup contentContainer;

    /**
     * Keep a reference to the action bar {@link android.support.v7.widget.Toolbar}.
     */
    private Toolbar mActionBarToolbar;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the findViewById calls below, which search the root layout.
        setContentView(rootLayout());

        final LayoutInflater layoutInflater = getLayoutInflater();
        contentContainer = (ViewGroup) findViewById(R.id.app_container);
        // A layoutId of 0 means the subclass adds no content of its own, so nothing is inflated
        // and the container stays empty.
        if (layoutId() != 0) {
            // Passing the container as root attaches the inflated views to it directly.
            layoutInflater.inflate(layoutId(), contentContainer);
        }

        //set actionbar
        getActionBarToolbar();
    }

    protected int rootLayout() {
        return R.layout.app_container;
    }

    protected abstract int layoutId();

    /**
     * Does nothing if no action bar was installed, for example when no toolbar view was found.
     */
    protected void setUpBtn() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
    /**
     * Caches the toolbar after the first successful lookup and installs it as the action bar only
     * then. While it is missing, every call searches again and returns null.
     */
    protected Toolbar getActionBarToolbar() {
        if (mActionBarToolbar == null) {
            mActionBarToolbar = (Toolbar) findViewById(R.id.application_toolbar);
            if (mActionBarToolbar != null) {
                setSupportActionBar(mActionBarToolbar);
            }
        }
        return mActionBarToolbar;
    }
}
