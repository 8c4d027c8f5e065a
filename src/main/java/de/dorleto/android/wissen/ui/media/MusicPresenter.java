/*
 * Drives a music view from a bound audio playback service. Attaching a view registers on the bus
 * and starts a MusicConnectionManager. Once the service connects, a MediaControllerCompat built
 * from its session token feeds playback state and metadata back through mSessionCallback, and its
 * transport controls carry play, pause, seek and stop. While playing, a single-thread scheduler
 * posts position updates to a Handler, which extrapolates the position from the last state.
 * Detaching undoes each of these steps, so attach and detach must alternate.
 */
package de.dorleto.android.wissen.ui.media;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import de.dorleto.android.wissen.App;
import de.dorleto.android.wissen.event.ServiceCompleteEvent;
import de.dorleto.android.wissen.media.AudioPlaybackService;
import de.dorleto.android.wissen.media.MusicConnectionManager;
import de.dorleto.android.wissen.utils.ServiceConnectionManager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class MusicPresenter extends MvpBasePresenter<MusicView>
    implements ServiceConnectionManager.ServiceConnectionListener<AudioPlaybackService.AudioBinder> {
  private final App mApp;
  private final Bus bus;
  private final Context mContext;
  private MusicConnectionManager manager;
  private MediaControllerCompat.TransportControls mTransportControls;
  private AudioPlaybackService.AudioBinder mService;
  private MediaControllerCompat mMediaController;
  /**
   * Latest state from the session; written by the callback and by onServiceConnected, and read by
   * playPause and updateProgress.
   */
  private PlaybackStateCompat mPlaybackState;
  /**
   * Track built by setMetaData; pushed to the service on connect and on reset, and null until
   * setMetaData runs.
   */
  private MediaMetadataCompat mediaMetadata;
  private ScheduledFuture<?> mScheduleFuture;
  /**
   * Track length in ms from the session metadata; also the seek bar's maximum.
   */
  private int duration;
  /**
   * Created with the constructing thread's Looper, so progress updates posted from the scheduler
   * run on that thread rather than on the executor's.
   */
  private Handler mHandler = new Handler();
  private ScheduledExecutorService mExecutorService =
      Executors.newSingleThreadScheduledExecutor();
  private final Runnable mUpdateProgressTask = () -> updateProgress();
  /**
   * When true, reset and the first connection start playback.
   */
  private boolean autoRun = true;
  private MediaControllerCompat.Callback mSessionCallback = new MediaControllerCompat.Callback() {
    @Override public void onSessionDestroyed() {
      Timber.d("Session destroyed. Need to fetch a new Media Session");
    }

    @Override public void onPlaybackStateChanged(PlaybackStateCompat state) {
      if (state == null) {
        return;
      }
      Timber.d("Received playback state change to state %s", state.getState());
      // Stored before delegating so the next progress tick extrapolates from this state.
      mPlaybackState = state;
      MusicPresenter.this.onPlaybackStateChanged(state);
    }

    @Override public void onMetadataChanged(MediaMetadataCompat metadata) {
      if (metadata != null) {
        if (isViewAttached()) {
          getView().updateMediaDescription(metadata.getDescription());
        }
        // Resets the seek bar's maximum whenever the session reports a new track.
        updateDuration(metadata);
      }
    }
  };

  public MusicPresenter(Application app, Bus bus) {
    mApp = (App) app;
    this.bus = bus;
    mContext = app.getApplicationContext();
  }

  final void updateProgress() {
    // There is nothing to show until the session has reported a state.
    if (mPlaybackState == null) {
      return;
    }
    long currentPosition = mPlaybackState.getPosition();
    if (mPlaybackState.getState() != PlaybackStateCompat.STATE_PAUSED
        && mPlaybackState.getState() != PlaybackStateCompat.STATE_NONE) {
      // Calculate the elapsed time between the last position update and now and unless
      // paused or idle, we can assume (delta * speed) + current position is approximately the
      // latest position. This ensure that we do not repeatedly call the getPlaybackState()
      // on MediaControllerCompat.
      long timeDelta =
          SystemClock.elapsedRealtime() - mPlaybackState.getLastPositionUpdateTime();
      // Example: position 5000 ms, last update 2000 ms ago and speed 1.0 give 7000 ms.
      currentPosition += (int) timeDelta * mPlaybackState.getPlaybackSpeed();
    }
    if (isViewAttached()) {
      getView().setSeekBarProgress((int) currentPosition);
    }
  }

  public int getDuration() {
    return duration;
  }

  @Override public void attachView(MusicView view) {
    super.attachView(view);
    init();
  }

  private void init() {
    Timber.d("init services");
    // Registered on every attach, as detachView unregisters; a re-attached presenter also gets a
    // new executor for the one that detachView shut down.
    bus.register(this);
    if (mExecutorService.isShutdown()) {
      mExecutorService = Executors.newSingleThreadScheduledExecutor();
    }
    // A new manager is made on each attach; detachView stops the old one and removes this listener
    // from it.
    manager = new MusicConnectionManager(mApp.getApplicationContext());
    manager.addServiceConnectionListener(this);
    manager.start();
  }

  private void updateDuration(MediaMetadataCompat metadata) {
    if (metadata == null) {
      return;
    }
    Timber.d("updateDuration called ");
    // Android defines this key in ms, so the seek bar's range and its positions share that unit.
    duration = (int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
    if (isViewAttached()) {
      getView().setMaxSeekbar(duration);
    }
  }

  @Override public void detachView(boolean retainInstance) {
    super.detachView(retainInstance);
    bus.unregister(this);
    // The controller only exists once the service has connected.
    if (mMediaController != null) {
      mMediaController.unregisterCallback(mSessionCallback);
    }
    manager.stop();
    manager.removeServiceConnectionListener(this);
    // A tick that is already running may still post, but updateProgress only touches the view
    // while one is attached.
    stopSeekbarUpdate();
    // init() creates a new executor when the view is attached again.
    mExecutorService.shutdown();
  }

  public void playPause() {
    int state;
    // No state yet counts as idle, so the first press plays.
    if (mPlaybackState == null) {
      state = PlaybackStateCompat.STATE_NONE;
    } else {
      state = mPlaybackState.getState();
    }
    switch (state) {
      case PlaybackStateCompat.STATE_NONE:
      case PlaybackStateCompat.STATE_PAUSED:
      case PlaybackStateCompat.STATE_STOPPED:
        playMedia();
        scheduleSeekbarUpdate();
        break;
      case PlaybackStateCompat.STATE_BUFFERING:
      case PlaybackStateCompat.STATE_PLAYING:
        pauseMedia();
        stopSeekbarUpdate();
        break;
      default:
        // Other states, such as error or connecting, only log, and the press is ignored.
        Timber.d("onClick with state %S", state);
    }
  }

  /**
   * Maps playback state to button mode: idle, paused or stopped shows play and stops polling; any
   * other state shows pause and polls.
   */
  private void onPlaybackStateChanged(PlaybackStateCompat state) {
    Timber.d("onPlaybackStateChanged %s", state);
    if (state == null) {
      return;
    }
    boolean enablePlay;
    StringBuilder stateBuilder = new StringBuilder();
    switch (state.getState()) {
      case PlaybackStateCompat.STATE_PLAYING:
        stateBuilder.append("playing");
        enablePlay = false;
        break;
      case PlaybackStateCompat.STATE_BUFFERING:
        stateBuilder.append("buffering");
        enablePlay = false;
        break;
      case PlaybackStateCompat.STATE_PAUSED:
        stateBuilder.append("paused");
        enablePlay = true;
        break;
      case PlaybackStateCompat.STATE_NONE:
        stateBuilder.append("none");
        enablePlay = true;
        break;
      case PlaybackStateCompat.STATE_STOPPED:
        stateBuilder.append("ended");
        enablePlay = true;
        break;
      case PlaybackStateCompat.STATE_ERROR:
        stateBuilder.append("error: ").append(state.getErrorMessage());
        enablePlay = false;
        break;
      case PlaybackStateCompat.STATE_CONNECTING:
        stateBuilder.append("connecting");
        enablePlay = false;
        break;
      default:
        enablePlay = false;
        stateBuilder.append(mPlaybackState);
    }
    stateBuilder.append(" -- At position: ").append(state.getPosition());
    Timber.d(stateBuilder.toString());
    if (enablePlay) {
      stopSeekbarUpdate();
      if (isViewAttached()) {
        getView().setPlayable();
      }
    } else {
      scheduleSeekbarUpdate();
      if (isViewAttached()) {
        getView().setPausable();
      }
    }
  }

  private void pauseMedia() {
    // Transport controls exist only after the service connects; before that, presses do nothing.
    if (mTransportControls != null) {
      mTransportControls.pause();
    }
  }

  private void playMedia() {
    if (mTransportControls != null) {
      mTransportControls.play();
    }
  }

  public void scheduleSeekbarUpdate() {
    // Cancelling first keeps at most one periodic task, and after detach has shut the executor
    // down nothing is scheduled; the first tick comes after 100 ms, then one every 1000 ms.
    stopSeekbarUpdate();
    if (!mExecutorService.isShutdown()) {
      mScheduleFuture = mExecutorService.scheduleAtFixedRate(() -> {
        mHandler.post(mUpdateProgressTask);
      }, 100, 1000, TimeUnit.MILLISECONDS);
    }
  }

  public void reset() {
    // Only acts when bound: it pushes the stored track, resets the service, then plays if autoRun
    // is set.
    if (mService != null) {
      mService.getService().updateMetadata(mediaMetadata);
      mService.getService().reset();
      if (autoRun) {
        playMedia();
      }
    }
  }

  private void stopSeekbarUpdate() {
    if (mScheduleFuture != null) {
      // false lets a tick that is already running finish rather than interrupting it.
      mScheduleFuture.cancel(false);
    }
  }

  /**
   * Handles ServiceCompleteEvent from the bus by moving the bar back to 0.
   */
  @Subscribe public void onComplete(ServiceCompleteEvent e) {
    if (isViewAttached()) {
      getView().setSeekBarProgress(0);
    }
  }

  /**
   * Seeks to an absolute position in ms, unlike the no-argument overload, which only reads state
   * to move the bar.
   */
  public void updateProgress(int progress) {
    if (mTransportControls != null) {
      mTransportControls.seekTo(progress);
    }
  }

  @Override public void onServiceConnected(AudioPlaybackService.AudioBinder binder) {
    mService = binder;
    try {
      // The controller and its transport controls must exist before the rest of this method reads
      // state or metadata from them.
      mMediaController =
          new MediaControllerCompat(mContext, mService.getService().getSessionToken());
      mMediaController.registerCallback(mSessionCallback);
      mTransportControls = mMediaController.getTransportControls();
    } catch (RemoteException e) {
      e.printStackTrace();
      // Without a controller there is no state or metadata to read.
      return;
    }
    // Pushes the track from setMetaData; it is null if setMetaData has not run yet.
    mService.getService().updateMetadata(mediaMetadata);

    mPlaybackState = mMediaController.getPlaybackState();
    // Only playing or paused are applied to the buttons here; other initial states leave the view
    // as it is until the callback reports a change.
    if (mPlaybackState != null
        && (mPlaybackState.getState() == PlaybackStateCompat.STATE_PLAYING
        || mPlaybackState.getState() == PlaybackStateCompat.STATE_PAUSED)) {
      onPlaybackStateChanged(mPlaybackState);
    }
    MediaMetadataCompat metadata = mMediaController.getMetadata();
    if (metadata != null) {
      if (isViewAttached()) {
        getView().updateMediaDescription(metadata.getDescription());
      }
      updateDuration(metadata);
    }
    // Playing or buffering starts polling; otherwise a single update places the bar at the current
    // position.
    if ((mPlaybackState != null) && ((mPlaybackState.getState()
        == PlaybackStateCompat.STATE_PLAYING) || (mPlaybackState.getState()
        == PlaybackStateCompat.STATE_BUFFERING))) {
      scheduleSeekbarUpdate();
    } else {
      updateProgress();
    }
    // Autoplays once for each view that reports a first run, then clears its flag; MusicActivity
    // always reports false.
    if (isViewAttached() && getView().isFirstRun() && autoRun) {
      playMedia();
      getView().setFirstRun(false);
    }
  }

  @Override public void onServiceDisconnected() {

  }

  public void stop() {
    if (mTransportControls != null) {
      mTransportControls.stop();
    }
  }

  public void setMetaData(String source, String title, int duration, String img) {
    // source must be non-null, as its hash code becomes the media id; duration is taken in seconds
    // and stored in ms, so 90 becomes 90000.
    mediaMetadata = new MediaMetadataCompat.Builder().putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
        String.valueOf(source.hashCode()))
        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
        .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration * 1000)
        .putString("__SOURCE__", source)
        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, img)
        .build();
  }
}
