/*
 * Entry screen for the center search, implementing both search callbacks. Each callback sends the
 * search to the list fragment in this layout when there is one. Otherwise it starts
 * AokCenterListActivity with the same search, so one path serves layouts with and without a list
 * pane.
 */
package de.dorleto.android.wissen.ui.aokcenter;

import android.os.Bundle;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;

import timber.log.Timber;

public class AokCenterMainActivity extends BaseToolbarActivity implements OnClickButtonAokCenter {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpBtn();

    }

    @Override protected int layoutId() {
        return R.layout.activity_aok_center_main;
    }

    @Override public void handleExtras(final Bundle extras) {
    }

    @Override protected void onCreateComponent(final WissenComponent component) {
        // no component
    }

    @Override
    public void onClickSearch(final String city,final String zip) {
       Timber.d("input city: %s input zip: %s", city, zip);
       AokCenterListFragment fragment = (AokCenterListFragment) getFragmentManager().findFragmentById(R.id.list);

       // A null fragment means this layout has no list pane.
       if(fragment != null) {
        fragment.updateList(city, zip);
       } else {
           // The arguments go zip first, then city, matching newIntent's parameters, while
           // updateList takes city first.
           startActivity(AokCenterListActivity.newIntent(this, zip, city));
       }
    }

    @Override public void onClickSearch() {
        AokCenterListFragment fragment = (AokCenterListFragment) getFragmentManager().findFragmentById(R.id.list);

        if(fragment != null) {
            fragment.updateList();
        } else {
            // No extras are passed, so the list activity searches by the device location.
            startActivity(AokCenterListActivity.newIntent(this));
        }
    }
}
