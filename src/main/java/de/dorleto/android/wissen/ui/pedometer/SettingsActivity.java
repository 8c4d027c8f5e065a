/*
 * Shows the pedometer settings by returning a new SettingsFragment from getFragment to the base
 * activity. onCreate calls setUpBtn after the base setup, and this class reads no extras and
 * builds no component.
 */
package de.dorleto.android.wissen.ui.pedometer;

import android.app.Fragment;
import android.os.Bundle;

import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.ui.base.SingleBaseActivity;

public class SettingsActivity extends SingleBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        return new SettingsFragment();
    }


}
