/*
 * Hosts the pedometer screen as a single fragment. getFragment returns a new PedometerFragment,
 * onCreate adds the up button, and injection goes through a component extended with a fresh
 * PedometerModule. handleExtras is empty because the screen reads no extras.
 */
package de.dorleto.android.wissen.ui.pedometer;

import android.app.Fragment;
import android.os.Bundle;

import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.ui.base.SingleBaseActivity;

import javax.inject.Inject;

/**
 * The pedometer screen; it hosts PedometerFragment and takes no extras.
 */
public class PedometerActivity extends SingleBaseActivity {

    @Inject WissenData mWissenData;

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
        component.plus(new PedometerModule()).inject(this);
    }

    @Override
    protected Fragment getFragment() {
        return new PedometerFragment();
    }
}
