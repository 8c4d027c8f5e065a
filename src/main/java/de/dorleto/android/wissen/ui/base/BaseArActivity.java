/*
 * AR variant of BaseActivity. Here injection runs before super.onCreate, so injected members are
 * set before any ARViewActivity setup; extras are handled afterwards.
 */
package de.dorleto.android.wissen.ui.base;

import android.os.Bundle;

import de.dorleto.android.wissen.App;
import de.dorleto.android.wissen.WissenComponent;
import de.rentevex.libs.ar.ui.ARViewActivity;

public abstract class BaseArActivity extends ARViewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, unlike BaseActivity, so subclasses may use injected
        // members in any setup the AR base performs.
        onCreateComponent(App.get(this).component());
        super.onCreate(savedInstanceState);
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            handleExtras(extras);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected abstract void onCreateComponent(WissenComponent wissenComponent);

    public abstract void handleExtras(Bundle extras);

}
