/*
 * Base dialog fragment that injects itself from the application component in onAttach. Attaching
 * precedes onCreate, so injected members are ready during creation and view setup.
 */
package de.dorleto.android.wissen.ui.base;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;

import de.dorleto.android.wissen.App;
import de.dorleto.android.wissen.WissenComponent;

public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        onCreateComponent(App.get(activity).component());

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected abstract void onCreateComponent(WissenComponent wissenComponent);



}
