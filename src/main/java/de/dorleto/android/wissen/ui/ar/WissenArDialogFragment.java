/*
 * Supplies the app's cover-panel layout as the view of the library's AR dialog fragment. All other
 * dialog behavior is left to ArDialogFragment.
 */
package de.dorleto.android.wissen.ui.ar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.rentevex.libs.ar.ui.ArDialogFragment;

/**
 * Dialog GUI to interact further with AR objects
 */
public class WissenArDialogFragment extends ArDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false; the fragment framework attaches the returned view.
        return inflater.inflate(de.dorleto.android.wissen.R.layout.fragment_cover_panel, container, false);
    }

}
