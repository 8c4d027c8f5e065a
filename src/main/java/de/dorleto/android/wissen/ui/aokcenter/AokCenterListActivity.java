package de.dorleto.android.wissen.ui.aokcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;

/**
 * Hosts the center list when the main screen has no list fragment. The zip and city extras are
 * optional, and the no-argument newIntent (the location search) leaves them out.
 */
public class AokCenterListActivity extends BaseToolbarActivity {

    private String mZip;
    private String mCity;

    public static Intent newIntent(final Context context, String zip, String city) {
        Intent i = new Intent(context, AokCenterListActivity.class);
        i.putExtra("zip", zip);
        i.putExtra("city", city);
        return i;
    }

    public static Intent newIntent(final Context context) {
        return new Intent(context, AokCenterListActivity.class);
    }

    /**
     * The base class has called handleExtras: the list searches by zip and city when they were
     * given, by the device location otherwise.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpBtn();
        final AokCenterListFragment fragment = (AokCenterListFragment) getFragmentManager().findFragmentById(R.id.list);
        if (mZip != null || mCity != null) {
            fragment.updateList(mCity, mZip);
        } else {
            fragment.updateList();
        }
    }

    @Override protected int layoutId() {
        return R.layout.activity_aok_center_list;
    }

    @Override
    public void handleExtras(final Bundle extras) {
        this.mZip = extras.getString("zip");
        this.mCity = extras.getString("city");
    }

    @Override protected void onCreateComponent(final WissenComponent component) {
        // No Component
    }

}
