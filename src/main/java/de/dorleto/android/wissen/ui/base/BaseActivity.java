/*
 * Base for app activities. After the platform onCreate, it passes the application component to
 * onCreateComponent for injection, then hands any intent extras to handleExtras.
 */
package de.dorleto.android.wissen.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import de.dorleto.android.wissen.App;
import de.dorleto.android.wissen.WissenComponent;

public abstract class BaseActivity extends AppCompatActivity {


    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateComponent(App.get(this).component());
        final Bundle extras = getIntent().getExtras();
        // When the intent has no extras, handleExtras is never called, so subclasses must not rely
        // on it for setup.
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
