package de.dorleto.android.wissen.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.ui.ar.ArActivity;
import de.dorleto.android.wissen.ui.ar.ArModule;
import de.dorleto.android.wissen.ui.base.BaseDialogFragment;
import de.rentevex.libs.ar.downloader.DownloadManager;
import de.rentevex.libs.ar.model.Edition;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;
import de.rentevex.libs.ar.views.CoverViewScanner;

/**
 * Offers the download of an edition whose cover was scanned but is not loaded yet. Once the
 * download is done, the AR screen switches to it.
 */
public class CoverDialogFragment extends BaseDialogFragment {

    @Inject ExternalStorageHelper mExternalStorageHelper;
    @Inject DownloadManager mDownloadManager;
    @Inject Bus mBus;

    /**
     * The edition travels as JSON in the arguments, so a recreated dialog still has it.
     */
    public static CoverDialogFragment newInstance(Edition edition) {
        Bundle args = new Bundle();
        // Only the fields Gson serializes survive. A plain Gson is used on both sides, so no
        // custom adapters apply.
        args.putString("edition", new Gson().toJson(edition));
        CoverDialogFragment fragment = new CoverDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateComponent(WissenComponent wissenComponent) {
        // The ArModule subgraph supplies this fragment's DownloadManager.
        wissenComponent.plus(new ArModule()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cover_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Edition edition = new Gson().fromJson(getArguments().getString("edition"), Edition.class);
        // This fragment has its own DownloadManager, so the edition's presenter is the first one.
        mDownloadManager.setDownloadSinglePresenter(edition);
        // Position 0 matches the single edition whose presenter was set just above.
        mDownloadManager.add((CoverViewScanner) view.findViewById(R.id.cover_scanner), 0, edition);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started. Otto does not queue events, so a ReadyEvent posted while
        // stopped is missed.
        mBus.register(this);
    }

    @Override
    public void onStop() {
        mBus.unregister(this);
        super.onStop();
    }

    /**
     * The download has made the edition the loaded one: the panel lists it and the AR scene loads
     * it.
     */
    @Subscribe
    public void onReady(CoverViewScanner.ReadyEvent event) {
        // The cast requires an ArActivity host. Any other host throws ClassCastException.
        ArActivity activity = (ArActivity) getActivity();
        activity.loadPanel();
        activity.loadDataFromMain();
        // The dialog closes only after the panel and the scene have been told to load.
        dismiss();
    }
}
