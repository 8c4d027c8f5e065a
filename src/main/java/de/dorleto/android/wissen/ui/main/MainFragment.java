/*
 * Home screen fragment in a model-view-presenter setup: it shows the loaded edition in a header,
 * launches feature screens from its buttons and runs the cover download that precedes the scanner.
 * Its fields are filled by the component built in onCreateComponent, which must precede
 * createPresenter because the presenter comes from the same component. A scan click sets
 * isClickblock and asks the presenter to load covers; progressDownload then updates the progress
 * layout until showScanner or errorScanner clears the flag. The fragment is retained across
 * configuration changes, so its flag and injected fields survive them.
 */
package de.dorleto.android.wissen.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.inkapplications.preferences.BooleanPreference;
import com.inkapplications.preferences.StringPreference;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.api.ArService;
import de.dorleto.android.wissen.ui.aokcenter.AokCenterMainActivity;
import de.dorleto.android.wissen.ui.ar.ArActivity;
import de.dorleto.android.wissen.ui.base.BaseMvpFragment;
import de.dorleto.android.wissen.ui.course.CourseMainActivity;
import de.dorleto.android.wissen.ui.edition.EditionActivity;
import de.dorleto.android.wissen.ui.favorite.FavoriteListActivity;
import de.dorleto.android.wissen.ui.helper.HelperActivity;
import de.rentevex.libs.ar.data.UpdaterData;
import de.rentevex.libs.ar.io.CoverFetcher;
import de.rentevex.libs.ar.model.Updater;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;
import de.rentevex.libs.ar.views.HeaderLayout;
import de.rentevex.libs.ar.views.MainProgress;
import de.dorleto.android.wissen.views.CaptionButton;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.File;

import timber.log.Timber;

public class MainFragment extends BaseMvpFragment<MainView, MainPresenter> implements MainView {
    @Bind(R.id.btn_scan) CaptionButton scnBtn;
    @Bind(R.id.btn_archive) CaptionButton archiveBtn;
    @Bind(R.id.mainProgressLayout) MainProgress mProgressLayout;
    @Bind(R.id.headerLayout) HeaderLayout mHeaderLayout;

    CoverFetcher mEditionFetcher;
    ExternalStorageHelper mExternalStorageManager;
    StringPreference mLoadedEdition;
    BooleanPreference showHelperPreference;
    UpdaterData mUpdaterData;
    ArService mArService;

    private MainComponent mMainComponent;

    /**
     * True from a scan click until the load ends with showScanner or errorScanner; while set,
     * further scan clicks are ignored and progress values are displayed.
     */
    private boolean isClickblock;

    @Override public MainPresenter createPresenter() {
        return mMainComponent.presenter();
    }

    @Override
    protected void onCreateComponent(WissenComponent component) {
        // Builds the screen's subcomponent from the app component with a MainModule and injects
        // this fragment's fields from it.
        mMainComponent = component.plus(new MainModule());
        mMainComponent.inject(this);
    }

    @Override public void onResume() {
        super.onResume();

        //set Headerdata
        if(mLoadedEdition.get().equals("Cover") && !new File(mExternalStorageManager
                .getArTrackingCoverEditionFile(mLoadedEdition.get()).getAbsolutePath()).exists()){
            // Reached only when the stored edition is the literal "Cover" and its tracking cover
            // file is missing from external storage; the header then shows the user-defined label
            // without an image.
            mHeaderLayout.hideCover();
            mHeaderLayout.setHeaderText(R.string.status_favorite_userdefined);
        }else {
            // Every other case, including "Cover" with its file present, looks the edition up by
            // name; a null result falls back to the same user-defined label with no cover.
            Updater updaterByEdition = mUpdaterData.getUpdaterByEdition(mLoadedEdition.get());
            if (updaterByEdition != null) {
                // The cover image is the file named by the updater's image value inside the
                // storage helper's cover directory.
                mHeaderLayout.showCover(new File(mExternalStorageManager.getCover(), updaterByEdition.getImage()));
                mHeaderLayout.setHeaderText(updaterByEdition.getName());
            } else {
                mHeaderLayout.setHeaderText(R.string.status_favorite_userdefined);
                mHeaderLayout.hideCover();
            }
        }
    }

    @Override public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The preference defaults to true, so the helper opens on first start; it is set to false
        // right after, so later starts skip it while the hint button still opens it on demand.
        if(showHelperPreference.get()) {
            startActivity(new Intent(getActivity(), HelperActivity.class));
            getActivity().overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
            showHelperPreference.set(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ar_fragment,container,false);
        // Fills the @Bind fields from the inflated view; they stay valid until onDestroyView
        // unbinds them.
        ButterKnife.bind(this, v);

        return v;
    }

    @OnClick({R.id.btn_scan, R.id.btn_hint, R.id.btn_map, R.id.btn_archive, R.id.btn_best, R.id.btn_course})
    public void onClickBtn(View view){
        switch (view.getId()){
            case R.id.btn_scan:
                Timber.d("scan");
                // Ignores scan clicks while a load is already running, so only one cover load and
                // one progress display exist at a time.
                if(!isClickblock) {
                    scnBtn.showProgress();
                    isClickblock = true;
                    presenter.loadCovers();
                }
                break;
            case R.id.btn_hint:
                startActivity(new Intent(getActivity(), HelperActivity.class));
                break;
            case R.id.btn_map:
                startActivity(new Intent(getActivity(), AokCenterMainActivity.class));
                break;
            case R.id.btn_archive:
                startActivity(new Intent(getActivity(), EditionActivity.class));
                break;
            case R.id.btn_best:
                startActivity(FavoriteListActivity.newIntent(getActivity()));
                break;
            case R.id.btn_course:
                startActivity(new Intent(getActivity(), CourseMainActivity.class));
                break;
        }
    }

    @Override
    public void finishedDownload() {

    }

    /**
     * Progress reaches the main thread apart from the load's end, so a value that arrives after
     * showScanner or errorScanner is not shown again.
     */
    @Override public void progressDownload(int progress) {
        if (isClickblock) {
            mProgressLayout.downloadProgress(progress);
        }
    }

    @Override public void showScanner() {
        // Closes the progress layout and restores the button before leaving for the scanner, so
        // the screen is idle when the user returns.
        mProgressLayout.close();
        scnBtn.hideProgress();
        isClickblock = false;
        startActivity(new Intent(getActivity(), ArActivity.class));
    }

    @Override
    public void errorScanner() {
        mProgressLayout.close();
        // Clearing the flag lets the user try the scan again after the alert.
        isClickblock = false;
        scnBtn.hideProgress();
        mProgressLayout.close();
        Crouton.makeText(getActivity(), "Fehler beim Laden der Daten.", Style.ALERT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
