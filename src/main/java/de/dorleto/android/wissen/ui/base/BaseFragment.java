/*
 * Base fragment that injects itself from the application component in onAttach. Members are
 * therefore set before onCreate and onCreateView run.
 */
package de.dorleto.android.wissen.ui.base;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import de.dorleto.android.wissen.App;
import de.dorleto.android.wissen.WissenComponent;

public abstract class BaseFragment extends Fragment {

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
