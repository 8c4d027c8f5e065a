/*
 * Hosts the camera-based AR screen. It gives the ARViewActivity base its layout and Metaio
 * callback handler, and forwards frame draws, geometry touches, pause and content loading to the
 * injected WissenArManager, which also serves as its presenter. In return, it implements the view
 * side for that manager: it exposes the SDK, the surface view and itself, and shows a hint
 * message, a loading spinner and a sliding cover panel. The manager is injected through
 * onCreateComponent, which BaseArActivity calls at the start of its onCreate, so it is set before
 * this class's onCreate body runs.
 */
package de.dorleto.android.wissen.ui.ar;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.metaio.sdk.MetaioDebug;
import com.metaio.sdk.MetaioSurfaceView;
import com.metaio.sdk.jni.IGeometry;
import com.metaio.sdk.jni.IMetaioSDKAndroid;
import com.metaio.sdk.jni.IMetaioSDKCallback;

import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.ar.WissenArManager;
import de.dorleto.android.wissen.panel.ArListener;
import de.dorleto.android.wissen.panel.PanelLayout;
import de.dorleto.android.wissen.ui.base.BaseArActivity;
import de.rentevex.libs.ar.ArManager;
import de.rentevex.libs.ar.ArView;
import de.rentevex.libs.ar.R;
import de.rentevex.libs.ar.ui.MetaioAction;
import de.rentevex.libs.base.utils.ViewUtils;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class ArActivity extends BaseArActivity implements ArListener, ArView, MetaioAction {

    /**
     * Not private, so ArActivity_MembersInjector can assign it directly.
     */
    WissenArManager mArProvider;
    CircleProgressBar mProgressBar;
    PanelLayout mCoverPanel;
    /**
     * Taken from the manager in onCreate and deleted in onDestroy; after that,
     * getMetaioSDKCallbackHandler returns null.
     */
    private ArManager.MetaioSDKCallbackHandler mCallbackHandler;
    /**
     * Keep a reference to the action bar {@link android.support.v7.widget.Toolbar}.
     */
    private Toolbar mActionBarToolbar;

    @Override
    public void handleExtras(Bundle extras) {

    }

    @Override
    protected void onCreateComponent(WissenComponent component) {
        // Builds a subcomponent with ArModule and injects this activity's members, including
        // mArProvider.
        component.plus(new ArModule()).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        MetaioDebug.enableLogging(false);
        super.onCreate(savedInstanceState);
        // Safe here because super.onCreate has already run injection, so mArProvider is set.
        mArProvider.setUi(this);
        mCallbackHandler = mArProvider.getCallback();
        mCallbackHandler.onSDKReady();
        // R here is the AR library's resource class; the toolbar lookup below names the app's R
        // explicitly.
        mProgressBar = (CircleProgressBar) findViewById(R.id.loadingCircleView);
        mCoverPanel = (PanelLayout) findViewById(R.id.sliding_layout);
        mCoverPanel.setListener(this);
        // getActionBarToolbar already installs the toolbar the first time it finds it. This call
        // sets it again, so getSupportActionBar below returns the bar that gets the up arrow.
        setSupportActionBar(getActionBarToolbar());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Looks up the toolbar once and caches it; while the lookup returns null, every call searches
     * again.
     */
    protected Toolbar getActionBarToolbar() {
        if (mActionBarToolbar == null) {
            mActionBarToolbar = (Toolbar) findViewById(de.dorleto.android.wissen.R.id.application_toolbar);
            if (mActionBarToolbar != null) {
                setSupportActionBar(mActionBarToolbar);
            }
        }
        return mActionBarToolbar;
    }

    @Override
    protected int getGUILayout() {
        return R.layout.activity_ar_camera;
    }

    @Override
    protected IMetaioSDKCallback getMetaioSDKCallbackHandler() {
        return mCallbackHandler;
    }

    @Override
    protected void loadContents() {
        // The camera starts only while the activity is not paused, but data always loads. Any
        // exception is printed and logged, not thrown, so a failure leaves the screen open without
        // contents.
        try {
            if (!mActivityIsPaused)
                startCamera();
            mArProvider.loadData();
        } catch (Exception e) {
            e.printStackTrace();
            MetaioDebug.log(Log.ERROR, "loadContents failed, see stack trace");
        }
    }

    @Override
    protected void onGeometryTouched(IGeometry geometry) {
        mArProvider.onGeometryTouched(geometry);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, and the field is nulled so the deleted handler is never
        // handed out again.
        mCallbackHandler.delete();
        mCallbackHandler = null;
        // Removes any queued Crouton messages so none is shown after the activity is gone.
        Crouton.cancelAllCroutons();
    }

    @Override
    public void onDrawFrame() {
        // The manager's per-frame work runs before the base class draws the frame.
        mArProvider.onDrawFrame();
        super.onDrawFrame();
    }

    @Override protected void onPause() {
        super.onPause();
        mArProvider.onPause();
    }

    @Override
    public ArManager createPresenter() {
        return mArProvider;
    }

    @Override
    public IMetaioSDKAndroid getSdk() {
        return metaioSDK;
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public MetaioSurfaceView getSurfaceView() {
        return mSurfaceView;
    }

    @Override
    public void showHelper() {
        // Primary-color background with white 18-size text.
        Style style = new Style.Builder()
                .setBackgroundColorValue(getResources().getColor(de.dorleto.android.wissen.R.color.primary))
                .setTextColorValue(getResources().getColor(android.R.color.white))
                .setTextSize(18)
                .build();
        Crouton.makeText(this, "Scannen Sie den Titel des Hefts, um eine Ausgabe zu laden.", style).show();
    }

    @Override
    public void showHideLoader(boolean show) {
        // Hides the spinner when show is false and makes it visible when show is true.
        ViewUtils.setGone(mProgressBar, !show);
    }

    @Override
    public void loadDataFromMain() {
        // Goes through the base class's presenter field, not mArProvider directly.
        presenter.loadDataFromMain();
    }

    @Override
    public boolean isShowLoader() {
        // True only when the visibility is exactly VISIBLE; INVISIBLE and GONE both count as
        // hidden.
        return mProgressBar.getVisibility()== View.VISIBLE;
    }

    @Override
    public void showPanel() {
        mCoverPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadPanel() {
        mCoverPanel.loadData(false);
    }
}
