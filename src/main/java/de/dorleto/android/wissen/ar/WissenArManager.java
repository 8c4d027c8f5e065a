package de.dorleto.android.wissen.ar;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.inkapplications.preferences.StringPreference;

import de.dorleto.android.wissen.App;
import de.dorleto.android.wissen.ui.CoverDialogFragment;
import de.dorleto.android.wissen.ui.ar.ArActivity;
import de.dorleto.android.wissen.ui.ar.WissenArDialogFragment;
import de.dorleto.android.wissen.ui.slider.SliderFullActivity;
import de.dorleto.android.wissen.ui.video.VideoActivity;
import de.rentevex.libs.ar.ArManager;
import de.rentevex.libs.ar.R;
import de.rentevex.libs.ar.data.UpdaterData;
import de.rentevex.libs.ar.model.Edition;
import de.rentevex.libs.ar.slider.SlideShowAdapter;
import de.rentevex.libs.ar.tracking.Tracker;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;
import de.rentevex.libs.base.utils.HelperUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The app's AR presenter: it shows the AR overlays, popups, videos and full-size slide shows of
 * the loaded edition, reports tracked and touched assets, and switches to an edition whose cover is
 * scanned.
 */
public class WissenArManager extends ArManager {

    /**
     * Tag under which the cover dialog is looked up, so a second copy is not shown.
     */
    private static final String COVER_DIALOG = "cover_dialog";

    @Inject
    public WissenArManager(Gson gson, ExternalStorageHelper externalStorageHelper, StringPreference loadedEdition, UpdaterData updaterData) {
        super(gson, externalStorageHelper, loadedEdition, updaterData);
    }

    /**
     * Gives the manager its SDK access and the overlay container of the AR screen.
     */
    public void setUi(ArActivity activity) {
        // The callbacks below reach the activity through this field, so setUi has to run before
        // any of them.
        mMetaioAction = activity;
        // R.id.main comes from the AR library's resources. The AR layout must hold a ViewGroup
        // under that id, or the cast fails.
        mUiManager = new UiManager(activity, (ViewGroup) activity.findViewById(R.id.main));
    }

    /**
     * Runs on the SDK thread while a cover is tracked. A downloaded edition is loaded at once;
     * otherwise the download is offered.
     */
    @Override
    protected void loadCover(Edition edition) {
        // Editions are keyed by the directory name taken from their URL. A match with the loaded
        // edition stops the repeated callbacks while the cover stays tracked.
        String dir = HelperUtil.getDirNameFromUrl(edition.url);
        if (dir.equals(mLoadedEdition.get())) {
            return;
        }
        // The preference is stored before loading, so a repeated callback for this cover returns
        // at the check above.
        if (mUpdaterData.getUpdater(edition.id) != null) {
            mLoadedEdition.set(dir);
            // the panel marks the new edition as selected
            mArHandler.sendMessage(mArHandler.obtainMessage(3, null));
            loadDataFromMain();
        } else {
            FragmentActivity activity = mMetaioAction.getActivity();
            // Fragment transactions must run on the UI thread, not the SDK thread this method is
            // called on.
            activity.runOnUiThread(() -> {
                FragmentManager fm = activity.getFragmentManager();
                // tracking goes on while the dialog is open, so it is offered only once
                if (fm.findFragmentByTag(COVER_DIALOG) == null) {
                    CoverDialogFragment.newInstance(edition).show(fm, COVER_DIALOG);
                    // Executing at once registers the tag now, so the lookup in the next queued
                    // callback finds the dialog instead of adding a second one.
                    fm.executePendingTransactions();
                }
            });
        }
    }

    @Override
    protected void showPopUp(Bundle data) {
        FragmentActivity activity = mMetaioAction.getActivity();
        // The dialog is shown on the UI thread whatever thread calls this.
        activity.runOnUiThread(() -> new WissenArDialogFragment().show(activity.getFragmentManager(), data));
    }

    @Override
    protected void playVideo(String path) {
        FragmentActivity activity = mMetaioAction.getActivity();
        activity.startActivity(VideoActivity.newIntent(activity, path));
    }

    @Override
    protected void onClickViewPager(int pos, List<String> images) {
        mMetaioAction.getActivity().startActivity(getSliderIntent(images));
    }

    @Override
    protected void onClickViewPager(int pos, List<String> images, List<String> text) {
        // The lists are copied because the extra needs an ArrayList. The texts go under "text"
        // next to the "images" of getSliderIntent.
        mMetaioAction.getActivity().startActivity(getSliderIntent(images).putStringArrayListExtra("text", new ArrayList<>(text)));
    }

    private Intent getSliderIntent(List<String> images) {
        // The extra keys "images", "edition" and "text" have to match what SliderFullActivity
        // reads.
        return new Intent(mMetaioAction.getActivity(), SliderFullActivity.class)
                .putStringArrayListExtra("images", new ArrayList<>(images))
                .putExtra("edition", mEditionId);
    }

    /**
     * The slide show of the loaded edition; a tap on an image opens it full size.
     */
    @Override
    protected PagerAdapter getSlideAdapter(List<String> images, List<String> titles) {
        SlideShowAdapter adapter = new SlideShowAdapter(mMetaioAction.getActivity(), images, titles, mExternalStorageManager, true, mEditionId);
        // Both click forms go to the overrides above, so a tap opens the full-size slider with or
        // without texts.
        adapter.setListener(new SlideShowAdapter.SliderOnclickListener() {
            @Override
            public void onClick(int position, List<String> images) {
                onClickViewPager(position, images);
            }

            @Override
            public void onClick(int position, List<String> images, List<String> texts) {
                onClickViewPager(position, images, texts);
            }
        });
        return adapter;
    }

    /**
     * An asset of the edition was tracked for the first time.
     */
    @Override
    protected void onTrackerEvent(int id, int pos) {
        getTracker().trackAsset(id, pos, Tracker.Event.view, "");
    }

    /**
     * An asset of the edition was touched.
     */
    @Override
    protected void onTrackerTouch(int id, int pos) {
        getTracker().trackAsset(id, pos, Tracker.Event.touch, "");
    }

    /**
     * Looked up through the application on every call, so the manager holds no Tracker. It still
     * needs setUi to have run.
     */
    private Tracker getTracker() {
        return App.get(mMetaioAction.getActivity()).getTracker();
    }
}
