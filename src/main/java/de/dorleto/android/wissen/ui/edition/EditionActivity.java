/*
 * Single-pane activity that hosts EditionActivityFragment. Both the system back button and the
 * toolbar's navigation icon go to that fragment's onBackPressed, so the fragment decides whether
 * the activity finishes.
 */
package de.dorleto.android.wissen.ui.edition;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.ui.base.SingleBaseActivity2;

public class EditionActivity extends SingleBaseActivity2 {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the toolbar that setUpBtn looks up already exists.
        setUpBtn();

    }

    @Override
    public void handleExtras(Bundle extras) {

    }

    @Override
    protected void onCreateComponent(WissenComponent component) {

    }

    @Override
    protected Fragment getFragment() {
        return new EditionActivityFragment();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the default back behaviour never runs here. Leaving the screen
        // depends on the fragment finishing the activity.
        getEditionFragment().onBackPressed();
    }

    @Override
    protected void setUpBtn() {
        Toolbar toolbar = getActionBarToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_home_white_24dp);
        // Gives the home icon the same behaviour as the back button, so both paths stay in step.
        toolbar.setNavigationOnClickListener(v -> {
            getEditionFragment().onBackPressed();
        });
    }

    /**
     * Casts whatever fragment occupies R.id.contentView. Callers rely on it being the
     * EditionActivityFragment supplied by getFragment.
     */
    private EditionActivityFragment getEditionFragment() {
        return (EditionActivityFragment) getSupportFragmentManager().findFragmentById(R.id.contentView);

    }

}
