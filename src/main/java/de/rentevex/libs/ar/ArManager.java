/*
 * Presenter for an augmented-reality view built on the metaio SDK, whose abstract hooks a subclass
 * implements. The constructor reads the list of cover editions. loadDataFromMain then runs
 * loadData through the surface view's queue: it picks the tracking setup for the stored edition,
 * reads that edition's asset config and preloads its flagged assets. SDK callbacks then load and
 * unload geometries as coordinate systems are tracked, and fire per-asset sound, media, slideshow,
 * model and image events. Tracking and touch handling share mUsedAssets, mArConfig, mEditionId and
 * mId. View changes go through ArHandler messages. The constructor does not set mMetaioAction or
 * mUiManager, so both must be assigned before loading or any callback runs.
 */
package de.rentevex.libs.ar;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;

import com.google.common.base.Predicate;
import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.inkapplications.preferences.StringPreference;
import com.marvinlabs.intents.SystemIntents;
import com.metaio.sdk.MetaioDebug;
import com.metaio.sdk.jni.IGeometry;
import com.metaio.sdk.jni.IGeometryVector;
import com.metaio.sdk.jni.IMetaioSDKCallback;
import com.metaio.sdk.jni.Rotation;
import com.metaio.sdk.jni.StringVector;
import com.metaio.sdk.jni.TrackingValuesVector;
import com.metaio.sdk.jni.Vector3d;

import de.rentevex.libs.ar.data.UpdaterData;
import de.rentevex.libs.ar.model.ArConfig;
import de.rentevex.libs.ar.model.Edition;
import de.rentevex.libs.ar.model.ImageTrackingEvent;
import de.rentevex.libs.ar.model.MediaTrackingEvent;
import de.rentevex.libs.ar.model.ModelTrackingEvent;
import de.rentevex.libs.ar.model.SlideShowTrackingEvent;
import de.rentevex.libs.ar.model.SoundTrackingEvent;
import de.rentevex.libs.ar.ui.MetaioAction;
import de.rentevex.libs.ar.utils.CollectionUtils;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;
import de.rentevex.libs.base.utils.HelperUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public abstract class ArManager extends MvpBasePresenter<ArView> {

    /**
     * Handler that turns numbered messages into view calls. loadData sends it messages from the
     * surface view's queue, and they are handled on the Looper of the thread that built the
     * presenter.
     */
    protected final ArHandler mArHandler;
    protected final Gson mGson;
    /**
     * Holds the id of the edition to show; the literal value "Cover" selects the shared cover
     * tracking with no asset config.
     */
    protected StringPreference mLoadedEdition;
    protected final UpdaterData mUpdaterData;
    protected UiManagerI mUiManager;
    protected MetaioAction mMetaioAction;
    /**
     * Editions whose cosName is compared with tracked poses; stays null if the cover config file
     * cannot be read.
     */
    protected List<Edition> coversConfig;
    protected ExternalStorageHelper mExternalStorageManager;
    /**
     * Copied from mLoadedEdition on each loadData; every asset, sound and media path is resolved
     * under getArBaseFile of this id.
     */
    protected String mEditionId;
    /**
     * Cleared by the first tracking event that onTrackingEvent ignores, after which zero-quality
     * poses are no longer filtered out.
     */
    protected boolean firstStart = true;
    /**
     * Name of the geometry whose scene_start animation a popup touch played last; its scene_close
     * runs when another geometry is touched.
     */
    String lastAnimate;
    /**
     * Updater id passed to onTrackerEvent and onTrackerTouch; only the per-edition branch of
     * loadData sets it, so the cover branch keeps the previous value.
     */
    private int mId;
    private ArConfig mArConfig;
    private MediaPlayer mMediaPlayer;
    /**
     * Sound path last given to setMediaSound, compared with the next sound asset to decide whether
     * a new player is needed.
     */
    private String soundFile;
    /**
     * Starts true, so loaded models start their animation; the first popup touch with scene_start
     * and scene_close sets it false, after which only properties with shouldSceneAnim animate.
     */
    private boolean shouldAnimate = true;
    /**
     * Assets currently loaded or active. It starts as the immutable empty list, so each add site
     * first swaps in an ArrayList when the size is zero.
     */
    private List<ArConfig.Asset> mUsedAssets = Collections.emptyList();
    /**
     * Set at the end of each loadData; tracking events are ignored until then and the panel
     * message is sent only by the first loadData.
     */
    private boolean isFinishedLoaded;

    public ArManager(Gson gson, ExternalStorageHelper externalStorageHelper, StringPreference loadedEdition, UpdaterData updaterData) {
        mGson = gson;
        mExternalStorageManager = externalStorageHelper;
        mLoadedEdition = loadedEdition;
        mUpdaterData = updaterData;
        mArHandler = new ArHandler(this);

        // Runs last because it needs mGson and mExternalStorageManager, which are assigned above.
        loadConfigCoverFile();
    }

    /**
     * handle msg to update the view (helper, panel, loading progress)
     */
    public static class ArHandler extends Handler {
        private ArManager mArManager;

        public ArHandler(ArManager arManager) {
            mArManager = arManager;
        }

        /**
         * Message codes: 0 shows the helper, 1 the panel, 2 shows or hides the loader by the
         * Boolean in obj, 3 loads the panel.
         */
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            // Messages that arrive while no view is attached are dropped, not kept for later.
            if (mArManager.isViewAttached()) {
                switch (what) {
                    case 0:
                        mArManager.getView().showHelper();
                        break;
                    case 1:
                        mArManager.getView().showPanel();
                        break;
                    case 2:
                        // show or hide progress bar - msg.obj tells which
                        mArManager.getView().showHideLoader((Boolean) msg.obj);
                        break;
                    case 3:
                        mArManager.getView().loadPanel();
                        break;
                    default:
                        // Only reached with a view attached, so an unknown code sent while
                        // detached is silently dropped.
                        throw new RuntimeException("unknown msg " + what);
                }
            }
        }
    }

    // Read the list of cover editions
    private void loadConfigCoverFile() {
        // Read failures print the stack trace and leave coversConfig null; onTrackingEvent checks
        // for that.
        try (FileReader fr = new FileReader(mExternalStorageManager.getCoverConfig())) {
            // The anonymous TypeToken subclass keeps the generic type List<Edition>, which Gson
            // needs because the list type is erased at run time.
            Type listType = new TypeToken<List<Edition>>() {
            }.getType();
            coversConfig = mGson.fromJson(fr, listType);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void loadDataFromMain() {
        // Message 2 with true shows the loader at once; loadData sends 2 with false to hide it
        // when it ends.
        mArHandler.sendMessage(mArHandler.obtainMessage(2, true));
        // loadData runs later on the surface view's queue, so the SDK calls it makes go through
        // that queue and not the caller's thread.
        mMetaioAction.getSurfaceView().queueEvent(() -> loadData());
    }

    public void loadData() {
        // Skips clear when empty, which covers the initial immutable list; a filled list is always
        // the ArrayList made at an add site.
        if (!mUsedAssets.isEmpty()) {
            mUsedAssets.clear();
        }
        // Unloads every geometry the SDK holds, so switching editions starts from an empty scene
        // before the new tracking setup is set.
        IGeometryVector rl = mMetaioAction.getSdk().getLoadedGeometries();
        if (!rl.isEmpty()) {
            for (int i = 0; i < rl.size(); i++) {
                mMetaioAction.getSdk().unloadGeometry(rl.get(i));
            }
        }
        mEditionId = mLoadedEdition.get();
        boolean result;
        // Any edition other than "Cover" that has its own tracking file also gets its asset config
        // and updater id. Otherwise the shared cover tracking is used with no assets.
        if (!mLoadedEdition.get().equals("Cover") && new File(mExternalStorageManager.getArTrackingCoverEditionFile(mLoadedEdition.get()).getAbsolutePath()).exists()) {
            result = mMetaioAction.getSdk().setTrackingConfiguration(mExternalStorageManager.getArTrackingCoverEditionFile(mLoadedEdition.get()).getAbsolutePath());
            // For example, edition "E1" with its own tracking file gets that file as tracking
            // config, the updater id of "E1" and the asset config read by loadConfigFile.
            mId = mUpdaterData.getUpdaterByEdition(mEditionId).getId();
            loadConfigFile();
        } else {
            result = mMetaioAction.getSdk().setTrackingConfiguration(mExternalStorageManager.getCoverTracking().getAbsolutePath());
            // A null config makes onTrackingEvent skip all asset loading and events, leaving only
            // cover detection.
            mArConfig = null;
        }

        MetaioDebug.log("Tracking data loaded: " + result);

        if (mArConfig != null) {
            for (Map.Entry<String, Collection<ArConfig.Asset>> entry : mArConfig.assets.asMap().entrySet()) {
                for (ArConfig.Asset asset : entry.getValue()) {
                    // Only preload assets are loaded here; the rest wait for their coordinate
                    // system to be tracked, and unloadModelForCoordinateSystem never removes
                    // preloaded ones.
                    if (asset.preload) {
                        Timber.d("preload: Key = %d", asset.properties.coordinateSystemId);
                        asset.iGeometry = loadGeometry(asset);
                        // Swaps the immutable empty list for a mutable one before the first add.
                        if (mUsedAssets.size() == 0) {
                            mUsedAssets = new ArrayList<>();
                        }
                        mUsedAssets.add(asset);
                    }
                }
            }
        }
        // The panel message goes only with the first load; later edition switches skip it.
        if (!isFinishedLoaded)
            mArHandler.sendMessage(mArHandler.obtainMessage(1, null));
        // The helper appears only in cover mode, after the panel message and before the loader is
        // hidden.
        if (mLoadedEdition.get().equals("Cover"))
            mArHandler.sendMessage(mArHandler.obtainMessage(0, null));
        mArHandler.sendMessage(mArHandler.obtainMessage(2, false));
        isFinishedLoaded = true;
    }

    private void loadConfigFile() {
        // On IOException the trace is printed and mArConfig is left unchanged.
        try (FileReader fr = new FileReader(mExternalStorageManager.getArConfigFile(mEditionId))) {
            mArConfig = mGson.fromJson(fr, ArConfig.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Load geometry and apply transformations as specified in the asset properties
     */
    public IGeometry loadGeometry(ArConfig.Asset asset) {
        // asset.model is a path relative to the current edition's base folder.
        String filePath = new File(mExternalStorageManager.getArBaseFile(mEditionId), asset.model).getAbsolutePath();
        // The alpha flag only matters for movie geometry; createGeometry ignores it for models and
        // images.
        IGeometry geometry = createGeometry(filePath, asset.properties.alpha);
        // A null result means an unknown file type or an SDK load failure; the error is logged and
        // null is returned, so the caller's asset keeps a null geometry.
        if (geometry != null)
            setProperties(asset.properties, geometry);
        else
            MetaioDebug.log(Log.ERROR, String.format("Error loading geometry: %s", filePath));

        return geometry;
    }

    /**
     * Set properties for specific geometry
     */
    private void setProperties(ArConfig.Asset.Properties properties, IGeometry geometry) {
        // -1 means no coordinate system id was given, so the geometry keeps the one the SDK
        // assigned.
        if (properties.coordinateSystemId != -1) {
            geometry.setCoordinateSystemID(properties.coordinateSystemId);
        }

        // Scale, rotation and translation are only applied when given as exactly three values;
        // null or other lengths leave the geometry as it is.
        if (properties.scale != null && properties.scale.length == 3) {
            geometry.setScale(new Vector3d(properties.scale[0], properties.scale[1], properties.scale[2]));
        }

        if (properties.rotation != null && properties.rotation.length == 3) {
            // The three rotation values are wrapped in a Vector3d and passed to the Rotation
            // constructor.
            geometry.setRotation(new Rotation(new Vector3d(properties.rotation[0], properties.rotation[1], properties.rotation[2])));
        }

        if (properties.translation != null && properties.translation.length == 3) {
            geometry.setTranslation(new Vector3d(properties.translation[0], properties.translation[1], properties.translation[2]));
        }

        // Visibility is always applied, unlike the other properties, so any property set passed
        // here also sets visibility.
        geometry.setVisible(properties.visible);

        // -1 leaves the SDK's fade-in time unchanged.
        if (properties.fadeInTime != -1) {
            geometry.setFadeInTime(properties.fadeInTime);
        }

        if (!TextUtils.isEmpty(properties.name)) {
            geometry.setName(properties.name);
        }

        StringVector animations = geometry.getAnimationNames();
        // Models without animations skip animate, so scene names are only read when at least one
        // animation exists.
        if (animations.size() > 0) {
            animate(properties, geometry, animations);
        }

        if (!TextUtils.isEmpty(properties.action)) {
            // Only "pauseTexture" and "texture" are acted on; other action strings are ignored
            // here.
            if (properties.action.equals("pauseTexture")) {
                geometry.pauseMovieTexture();
            } else if (properties.action.equals("texture")) {
                geometry.startMovieTexture();
            }
        }
        Timber.d(geometry.toString());
    }

    /**
     * Start playing animations
     *
     * @param geometry   3D model
     * @param animations animation names of the geometry
     */
    private void animate(ArConfig.Asset.Properties properties, IGeometry geometry, StringVector animations) {
        // Runs while shouldAnimate is still true, or afterwards when the properties ask for it
        // with shouldSceneAnim.
        if (properties.shouldSceneAnim || (shouldAnimate)) {
            // Scene choice: "walk" plays that named scene, null or empty plays the first
            // animation, and "none" plays nothing.
            if (!TextUtils.isEmpty(properties.scene) && !properties.scene.equals("none")) {
                geometry.startAnimation(properties.scene, properties.loop);
            } else if (!"none".equals(properties.scene)) {
                geometry.startAnimation(animations.get(0), properties.loop);
            }
        }
    }

    /**
     * Get type of geometry [none, image, video, model]
     *
     * @param uri file path to asset
     * @return media type name
     */
    private String getMediaType(String uri) {
        // Matches extensions anywhere in the path and case-sensitively, with video checked before
        // image and image before model. For example, "clip.mp4.png" is video and "photo.PNG" is
        // none.
        if (uri.contains(".mp4") ||
                uri.contains(".3g2") ||
                uri.contains(".3gp")) {
            return "video";
        } else if (uri.contains(".png") ||
                uri.contains(".jpg") ||
                uri.contains(".jpeg") ||
                uri.contains(".gif")) {
            return "image";
        } else if (uri.contains(".zip")) {
            return "model";
        }
        return "none";
    }

    /**
     * Create geometry according to media type.
     *
     * @param uri       file path to asset
     * @return IGeometry, or null for an unknown media type
     */
    private IGeometry createGeometry(String uri, boolean hasAlpha) {
        // Stays null for type "none", because no case of the switch matches it.
        IGeometry geometry = null;

        switch (getMediaType(uri)) {
            case "model":
                geometry = mMetaioAction.getSdk().createGeometry(uri);
                break;
            case "video":
                // Movie geometry is the only kind that uses the alpha flag.
                geometry = mMetaioAction.getSdk().createGeometryFromMovie(uri, hasAlpha);
                break;
            case "image":
                // Create image geometry. Scale and pose will be set subsequently
                geometry = mMetaioAction.getSdk().createGeometryFromImage(uri, false, false);
                break;
        }
        return geometry;
    }


    public MetaioSDKCallbackHandler getCallback() {
        // Each call returns a new handler; the inner class reads and changes this presenter's
        // state.
        return new MetaioSDKCallbackHandler();
    }

    /**
     * Abstract hook taking a position and a list of image paths.
     */
    protected abstract void onClickViewPager(int pos, List<String> images);

    /**
     * Abstract hook taking a position, image paths and text entries.
     */
    protected abstract void onClickViewPager(int pos, List<String> images, List<String> text);

    public void onGeometryTouched(final IGeometry geometry) {
        // Finds the first used asset whose geometry equals the touched one and that defines a
        // touch action; otherwise null and the touch is ignored.
        final ArConfig.Asset asset = Iterables.find(mUsedAssets, new Predicate<ArConfig.Asset>() {
            @Override
            public boolean apply(ArConfig.Asset input) {
                return geometry.equals(input.iGeometry) && input.touched != null;
            }
        }, null);
        if (asset != null) {
            // asset.id must be a decimal integer string; it is parsed inside the runnable on the
            // UI thread.
            mMetaioAction.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onTrackerTouch(mId, Integer.parseInt(asset.id));
                }
            });
            // Action strings that match no case do nothing beyond the onTrackerTouch call above.
            switch (asset.touched.action) {
                case "popup":
                    // A popup needs a non-empty data bundle holding both title and message;
                    // otherwise nothing is shown.
                    if (asset.touched.data != null && asset.touched.data.size() > 0 && asset.touched.data.containsKey("title") && asset.touched.data.containsKey("message")) {
                        showPopUp(asset.touched.data);
                        if (asset.touched.data.containsKey("scene_start") && asset.touched.data.containsKey("scene_close")) {
                            geometry.startAnimation(asset.touched.data.getString("scene_start"));
                            // The previous geometry gets scene_close only when its name differs;
                            // touching the same geometry twice only plays scene_start again.
                            if (!TextUtils.isEmpty(lastAnimate) && !geometry.getName().equals(lastAnimate)) {
                                IGeometryVector rl = mMetaioAction.getSdk().getLoadedGeometries();
                                for (int i = 0; i < rl.size(); i++) {
                                    if (rl.get(i).getName().equals(lastAnimate)) {
                                        rl.get(i).startAnimation(asset.touched.data.getString("scene_close"));
                                        break;
                                    }
                                }
                            }
                            // From here on, setProperties starts animations only for properties
                            // with shouldSceneAnim.
                            shouldAnimate = false;
                            lastAnimate = geometry.getName();
                        }
                    }
                    break;
                case "texture":
                    // Starts the movie texture on the asset's own geometry, which is the touched
                    // one.
                    asset.iGeometry.startMovieTexture();
                    break;
                case "video":
                    // asset.touched.name is a video path relative to the edition's base folder.
                    String videoFile = new File(mExternalStorageManager.getArBaseFile(mEditionId), asset.touched.name).getAbsolutePath();
                    playVideo(videoFile);
                    break;
                case "browser":
                    HelperUtil.startBrowser(mMetaioAction.getActivity(), asset.touched.name);
                    break;
                case "market":
                    mMetaioAction.getActivity().startActivity(SystemIntents.newMarketForAppIntent(mMetaioAction.getActivity(), asset.touched.name));
                    break;
                case "controller": {
                    Activity activity = mMetaioAction.getActivity();
                    String packageName = activity.getApplicationContext().getPackageName();
                    // The action is the app's package name, a dot and the touched name; for
                    // package "a.b" and name "Detail" it is "a.b.Detail", and the touch data
                    // bundle is added as extras.
                    final String name = String.format("%s.%s", packageName, asset.touched.name);
                    final Intent intent = new Intent();
                    if (asset.touched.data != null) {
                        intent.putExtras(asset.touched.data);
                    }
                    intent.setAction(name);
                    activity.startActivity(intent);
                    break;
                }
                case "media": {
                    // Posting to the main view runs showMedia on the UI thread.
                    // touched.trackingEvent must be a MediaTrackingEvent, whose file and cover
                    // paths are relative to the edition's base folder.
                    mMetaioAction.getActivity().findViewById(R.id.main).post(() -> {
                        final File file = new File(mExternalStorageManager.getArBaseFile(mEditionId), ((MediaTrackingEvent) asset.touched.trackingEvent).file);
                        final String fileData = file.getAbsolutePath();
                        final File coverFile = new File(mExternalStorageManager.getArBaseFile(mEditionId), ((MediaTrackingEvent) asset.touched.trackingEvent).cover);
                        final String coverPath = coverFile.getAbsolutePath();
                        mUiManager.showMedia(fileData, ((MediaTrackingEvent) asset.touched.trackingEvent).title, ((MediaTrackingEvent) asset.touched.trackingEvent).duration, coverPath);
                    });
                    break;
                }
            }
        }
    }

    /**
     * Abstract hook run on the UI thread when a tracked asset is loaded, with mId and the asset's
     * parsed id.
     */
    protected abstract void onTrackerEvent(int id, int pos);

    /**
     * Abstract hook run on the UI thread for a touched asset, with mId and the asset's parsed id.
     */
    protected abstract void onTrackerTouch(int id, int pos);

    /**
     * Abstract hook that shows a popup from the touch data bundle, which holds at least title and
     * message.
     */
    protected abstract void showPopUp(Bundle data);

    /**
     * Abstract hook that plays the video at the given absolute path.
     */
    protected abstract void playVideo(String path);

    /**
     * Frame hook with an empty body.
     */
    public void onDrawFrame() {

    }

    public void onPause() {
        // Releasing and clearing the player makes the next sound event build a new one through
        // setMediaSound; exceptions are swallowed.
        if (mMediaPlayer != null)
            try {
                mMediaPlayer.release();
                mMediaPlayer = null;
            } catch (Exception e) {
            }
    }

    public void setMediaSound(String path) {
        // The player of an earlier sound is released before it is replaced.
        if (mMediaPlayer != null)
            mMediaPlayer.release();
        try {
            // The path is relative to the edition's base folder. prepare runs synchronously, so
            // the player is ready to start when this returns.
            mMediaPlayer = new MediaPlayer();
            try (FileInputStream fis = new FileInputStream(new File(mExternalStorageManager.getArBaseFile(mEditionId), path))) {
                mMediaPlayer.setDataSource(fis.getFD());
                // The stream is closed after prepare; MediaPlayer allows closing the descriptor
                // once setDataSource returns.
                mMediaPlayer.prepare();
            }
        } catch (Exception e) {
            // On any failure the field becomes null, which the sound event checks before starting
            // playback.
            mMediaPlayer = null;
        }
    }

    /**
     * Abstract hook called when a tracked pose's cosName matches an edition from the cover config.
     */
    protected abstract void loadCover(Edition edition);

    /**
     * Abstract hook that builds the pager adapter for a slideshow from image paths and their
     * texts.
     */
    protected abstract PagerAdapter getSlideAdapter(List<String> images, List<String> titles);

    /**
     * Handles SDK callbacks against the presenter's shared asset state: movie ends, tracking
     * changes and unloading of assets that are not in view.
     */
    public final class MetaioSDKCallbackHandler extends IMetaioSDKCallback {

        /**
         * Empty hook; loading starts through loadDataFromMain instead.
         */
        @Override
        public void onSDKReady() {

        }

        @Override
        public void onMovieEnd(final IGeometry geometry, File movie) {
            // Matches by coordinate system id, so the first used asset on the movie's coordinate
            // system is chosen even when several share it.
            final ArConfig.Asset asset = Iterables.find(mUsedAssets, new Predicate<ArConfig.Asset>() {
                @Override
                public boolean apply(ArConfig.Asset input) {
                    return geometry.getCoordinateSystemID() == input.properties.coordinateSystemId;
                }
            }, null);

            // videoEnd is a list of property sets applied once the movie ends, for example to hide
            // the video or show another model.
            if (asset != null && asset.videoEnd != null) {
                setAllProperties(asset.videoEnd, asset);
            }
        }

        private void setAllProperties(List<ArConfig.Asset.Properties> onTracking, ArConfig.Asset asset) {
            for (int i = 0; i < onTracking.size(); i++) {
                // reference "this" targets the asset's own geometry; any other value targets every
                // loaded geometry with that name. A null reference would throw here.
                if (onTracking.get(i).reference.equals("this")) {
                    setProperties(onTracking.get(i), asset.iGeometry);
                } else {
                    IGeometryVector rl = mMetaioAction.getSdk().getLoadedGeometries();
                    for (int j = 0; j < rl.size(); j++) {
                        if (rl.get(j).getName().equals(onTracking.get(i).reference)) {
                            setProperties(onTracking.get(i), rl.get(j));
                        }
                    }
                }
            }
        }

        /**
         * Removes and unloads every used asset whose coordinate system id is not among the ids in
         * key, unless it is preloaded or has no geometry. For key "3_7", a loaded non-preload
         * asset on id 5 is unloaded, while those on 3 or 7 and preloaded ones stay.
         */
        public void unloadModelForCoordinateSystem(final String key) {
            if (mUsedAssets != null) {
                final List<String> strings = Lists.newArrayList(Splitter.on('_').split(key));
                Iterables.removeIf(mUsedAssets, new Predicate<ArConfig.Asset>() {
                    @Override
                    public boolean apply(ArConfig.Asset input) {
                        boolean inKey = false;
                        for (int i = 0; i < strings.size(); i++) {
                            // Each part of the key must parse as an integer; the boxed value is
                            // unboxed for the comparison with the int id.
                            if (input.properties.coordinateSystemId == Integer.valueOf(strings.get(i))) {
                                inKey = true;
                            } else {
                                inKey = false;
                            }
                            if (inKey) {
                                break;
                            }
                        }

                        if (!inKey && !input.preload && input.iGeometry != null) {
                            Timber.d("unloadGeometry: Key = %d, Value = %s", input.properties.coordinateSystemId, input.iGeometry);
                            mMetaioAction.getSdk().unloadGeometry(input.iGeometry);
                            return true;
                        }
                        return false;
                    }
                });
            }
        }

        @Override
        public void onTrackingEvent(TrackingValuesVector poses) {
            // Only the first pose in the vector is read; the size is only logged.
            String cosname = poses.get(0).getCosName();
            String sensor = poses.get(0).getSensor();
            final int cosId = poses.get(0).getCoordinateSystemID();
            String additonalValue = poses.get(0).getAdditionalValues();
            final boolean trackingstate = poses.get(0).isTrackingState();
            float trackingquality = poses.get(0).getQuality();
            long size = poses.size();
            // Events are ignored until loadData has finished, and a zero-quality event is ignored
            // while firstStart is set. Any ignored event clears firstStart, so once loaded, a
            // first zero-quality event is dropped and the next one is processed.
            if (!(isFinishedLoaded && (trackingquality > 0.0F || !firstStart))) {
                firstStart = false;
                return;
            }

            Timber.d("cosName: %s / quality: %f0.2", cosname, trackingquality);
            Timber.d("cos: %d", cosId);
            // Cover detection runs whenever tracking is found, even without an asset config, and
            // hands the edition whose cosName matches to loadCover.
            if (trackingstate && coversConfig != null) {
                Edition newEdition = Iterables.find(coversConfig, cover -> cover.cosName.equals(cosname), null);
                if (newEdition != null)
                    loadCover(newEdition);
            }

            if (mArConfig != null) {
                Timber.i("SensorName: %s", sensor);
                Timber.i("cosName: %s", cosname);
                Timber.i("COSID: %d", cosId);
                Timber.i("AdditonalValues: %s", additonalValue);
                Timber.i("SIZE: " + size);
                if (trackingstate) {
                    // Keeps the asset groups whose key, split on '_', has cosId among its parts;
                    // for cosId 7, keys "7" and "3_7" match but "17" does not.
                    Multimap<String, ArConfig.Asset> filtered = Multimaps.filterKeys(mArConfig.assets, new Predicate<String>() {
                        @Override
                        public boolean apply(final String input) {
                            Iterable<String> ids = Splitter.on('_').split(input);
                            return Iterables.any(ids, new Predicate<String>() {
                                @Override
                                public boolean apply(final String input) {
                                    return Integer.valueOf(input) == cosId;
                                }
                            });
                        }
                    });
                    if (filtered.size() > 0) {
                        Set<String> keys = filtered.asMap().keySet();
                        String[] key = new String[keys.size()];
                        // Only the first matching key sets which ids are kept; assets on other ids
                        // of the other matching keys may be unloaded.
                        unloadModelForCoordinateSystem(keys.toArray(key)[0]);
                        for (Map.Entry<String, Collection<ArConfig.Asset>> entry : filtered.asMap().entrySet()) {
                            for (ArConfig.Asset asset : entry.getValue()) {
                                // Only assets on exactly the tracked id that are not already in
                                // use are loaded, so tracking the same id again does not load
                                // twice.
                                if (mUsedAssets != null && !mUsedAssets.contains(asset) && asset.properties.coordinateSystemId == cosId) {
                                    Timber.d("loadGeometry: Key = %s, Value = %s", entry.getKey(), asset);
                                    if (mUsedAssets.size() == 0) {
                                        mUsedAssets = new ArrayList<>();
                                    }
                                    // onTrackerEvent is queued on the UI thread before the
                                    // geometry is loaded.
                                    mMetaioAction.getActivity().runOnUiThread(() -> onTrackerEvent(mId, Integer.parseInt(asset.id)));
                                    // Assets without a model are still added, so their tracking
                                    // event below runs each time this id is tracked.
                                    if (asset.model != null)
                                        asset.iGeometry = loadGeometry(asset);
                                    mUsedAssets.add(asset);
                                }
                            }
                        }
                    }
                }

                // Runs for both found and lost tracking; each used asset on the current id with a
                // tracking event is dispatched by its event type.
                if (!CollectionUtils.isEmpty(mUsedAssets)) {
                    for (int i = 0; i < mUsedAssets.size(); i++) {
                        if (mUsedAssets.get(i).trackingevent != null && mUsedAssets.get(i).properties.coordinateSystemId == cosId) {
                            if (mUsedAssets.get(i).trackingevent instanceof SoundTrackingEvent) {
                                final SoundTrackingEvent sound = (SoundTrackingEvent) mUsedAssets.get(i).trackingevent;
                                // Player work is posted to the main view, so it runs on the UI
                                // thread.
                                mMetaioAction.getActivity().findViewById(R.id.main).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (trackingstate) {
                                            // A new player is made when none exists or when the
                                            // asset's sound differs from the last one.
                                            if (mMediaPlayer == null || (!TextUtils.isEmpty(soundFile) && !sound.action.equals(soundFile))) {
                                                setMediaSound(sound.action);
                                                soundFile = sound.action;
                                            }
                                            // If setMediaSound failed, mMediaPlayer is null and
                                            // nothing plays.
                                            if (mMediaPlayer != null) {
                                                mMediaPlayer.setLooping(true);
                                                mMediaPlayer.start();
                                            }
                                        } else if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                                            // On lost tracking a playing sound is paused, not
                                            // released, so the same player resumes when tracking
                                            // returns.
                                            mMediaPlayer.pause();
                                        }
                                    }
                                });
                            } else if (mUsedAssets.get(i).trackingevent instanceof MediaTrackingEvent) {
                                final MediaTrackingEvent media = (MediaTrackingEvent) mUsedAssets.get(i).trackingevent;
                                // Media is shown only when tracking is found; losing tracking
                                // leaves it open.
                                mMetaioAction.getActivity().findViewById(R.id.main).post(() -> {
                                    if (trackingstate) {
                                        // Here the media file comes from the event's action field;
                                        // the touch path uses the file field instead.
                                        final File file = new File(mExternalStorageManager.getArBaseFile(mEditionId), media.action);
                                        final String mediaPath = file.getAbsolutePath();
                                        final File coverFile = new File(mExternalStorageManager.getArBaseFile(mEditionId), media.cover);
                                        final String coverPath = coverFile.getAbsolutePath();
                                        mUiManager.showMedia(mediaPath, media.title, media.duration, coverPath);
                                    }
                                });
                            } else if (mUsedAssets.get(i).trackingevent instanceof SlideShowTrackingEvent) {
                                Timber.d("slide show");
                                final SlideShowTrackingEvent slideShow = (SlideShowTrackingEvent) mUsedAssets.get(i).trackingevent;
                                // The slider is shown while tracked and hidden when tracking is
                                // lost.
                                mMetaioAction.getActivity().findViewById(R.id.main).post(() -> {
                                    if (trackingstate) {
                                        Timber.d("Viewpager is state");
                                        mUiManager.showSlider(getSlideAdapter(slideShow.images, slideShow.text));
                                    } else {
                                        Timber.d("Viewpager is not state");
                                        mUiManager.hideSlider();
                                    }
                                });
                            } else if (mUsedAssets.get(i).trackingevent instanceof ModelTrackingEvent) {
                                // onTracking sets apply when tracking is found; otherwise the
                                // offTracking sets apply, even on found tracking when onTracking
                                // is null.
                                if (trackingstate && ((ModelTrackingEvent) mUsedAssets.get(i).trackingevent).onTracking != null) {
                                    setAllProperties(((ModelTrackingEvent) mUsedAssets.get(i).trackingevent).onTracking, mUsedAssets.get(i));
                                } else if (((ModelTrackingEvent) mUsedAssets.get(i).trackingevent).offTracking != null) {
                                    setAllProperties(((ModelTrackingEvent) mUsedAssets.get(i).trackingevent).offTracking, mUsedAssets.get(i));
                                }
                            } else if (mUsedAssets.get(i).trackingevent instanceof ImageTrackingEvent) {
                                final ImageTrackingEvent image = (ImageTrackingEvent) mUsedAssets.get(i).trackingevent;
                                // The image file is resolved under the edition's base folder; the
                                // image is hidden again when tracking is lost.
                                mMetaioAction.getActivity().findViewById(R.id.main).post(() -> {
                                    if (trackingstate) {
                                        mUiManager.showImage(image, new File(mExternalStorageManager.getArBaseFile(mEditionId), image.image));
                                    } else {
                                        mUiManager.hideImage();
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }
}
