package de.dorleto.android.wissen.ui.aokcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.ui.base.BaseToolbarActivity;

/**
 * Hosts the center list when the main screen has no list fragment. The zip and city extras are
 * optional, and the no-argument newIntent leaves them out.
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
     * Nothing here calls handleExtras, so mZip and mCity are only set if the base class calls it.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpBtn();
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
