package de.dorleto.android.wissen.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.session.PlaybackState;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;

import java.io.IOException;

import timber.log.Timber;

/**
 * Wraps one MediaPlayer for the audio service and drives it from audio focus, seek and prepare
 * events, keeping mState in PlaybackState constants and reporting every change through Callback.
 */
public class Playback implements AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener {

    /**
     * Receives state changes, completion and errors; every call site checks for null first, so
     * running without a callback is allowed.
     */
    interface Callback {
        void onCompletion();

        void onPlaybackStatusChanged(int state);

        void onError(String error);
    }

    /**
     * Field containing the id of the currently playing media.
     */
    private volatile String mCurrentMediaId;

    /**
     * Current local media player state
     */
    private int mState;
    private final AudioPlaybackService mService;
    private AudioManager mAudioManager;
    /**
     * Audio focus state: 0 = no focus, 1 = no focus but allowed to play ducked, 2 = focused.
     */
    private int mAudioFocus = 0;
    /**
     * Last known playback position, used while no media player is available.
     */
    private volatile int mCurrentPosition;
    /**
     * Flag indicating whether audio receiver is already registered
     */
    private volatile boolean mAudioNoisyReceiverRegistered;
    /**
     * Filter matching broadcasted events when audio becomes noisy
     */
    private IntentFilter mAudioNoisyIntentFilter =
            new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    /**
     * Manager used to lock the WiFi radio while streaming.
     */
    private final WifiManager.WifiLock mWifiLock;
    private Callback mCallback;
    private MediaPlayer mMediaPlayer;

    /**
     * Flag indicating whether service should play audio content when
     * audio focus is regained.
     */
    private boolean mPlayOnFocusGain;

    /**
     * Registered to {@link #mAudioNoisyIntentFilter} while playing and receives
     * broadcasted events when audio becomes noisy.
     */
    private BroadcastReceiver mAudioNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                Timber.d("Headphones disconnected.");
                if (isPlaying()) {
                }
            }
        }
    };

    /**
     * Must be built with the service already attached, since the constructor asks it for the audio
     * and Wi-Fi system services.
     */
    public Playback(AudioPlaybackService service) {
        this.mService = service;
        mAudioManager = (AudioManager) mService.getSystemService(Context.AUDIO_SERVICE);
        // The Wi-Fi manager is taken from the application context rather than from the service
        // itself.
        WifiManager wifiManager = (WifiManager) mService.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mWifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "sample_lock");
    }

    /**
     * Start/setup the playback.
     * Resources/listeners would be allocated by implementations.
     */
    public void start() {

    }

    /**
     * Stop the playback. All resources can be de-allocated by implementations here.
     *
     * @param notifyListeners if true and a callback has been set by setCallback,
     *                        callback.onPlaybackStatusChanged will be called after changing
     *                        the state.
     */
    public void stop(boolean notifyListeners) {
        // The state is set, and listeners are told, before resources are released, so callbacks
        // see STOPPED while the player still exists.
        mState = PlaybackState.STATE_STOPPED;
        if (notifyListeners && mCallback != null) {
            mCallback.onPlaybackStatusChanged(mState);
        }
        // The position is read before relaxResources(true) nulls the player; after that,
        // getCurrentStreamPosition falls back to this stored value.
        mCurrentPosition = getCurrentStreamPosition();

        // Give up Audio focus
        giveUpAudioFocus();
        unregisterAudioNoisyReceiver();
        // Relax all resources
        relaxResources(true);
        if (mWifiLock.isHeld()) {
            mWifiLock.release();
        }
    }

    /**
     * Set the latest playback state as determined by the caller.
     */
    public void setState(int state) {
        this.mState = state;
    }

    /**
     * Get the current {@link android.media.session.PlaybackState#getState()}
     */
    public int getState() {
        return mState;
    }

    /**
     * @return boolean indicating whether the player is connected or not
     */
    public boolean isConnected() {
        return true;
    }

    /**
     * Also reports true while playback is only waiting for focus or preparation, because
     * mPlayOnFocusGain is set before the player starts.
     */
    public boolean isPlaying() {
        return mPlayOnFocusGain || (mMediaPlayer != null && mMediaPlayer.isPlaying());
    }

    /**
     * Falls back to the last saved position when no player exists, for example after stop.
     */
    public int getCurrentStreamPosition() {
        return mMediaPlayer != null
                ? mMediaPlayer.getCurrentPosition() : mCurrentPosition;
    }

    /**
     * Starts or resumes playback of the given media.
     */
    public void play(MediaMetadataCompat media) {
        // Set first so that the focus and prepare callbacks triggered below know playback is
        // wanted.
        mPlayOnFocusGain = true;
        // Get the focus for android media player
        tryToGetAudioFocus();
        // Register a receiver that tells the app things when the headphones are unplugged
        registerAudioNoisyReceiver();

        final String mediaId = media.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        // TextUtils.equals treats two nulls as equal, so a missing id on both sides counts as the
        // same media.
        boolean mediaChanged = !TextUtils.equals(mediaId, mCurrentMediaId);
        if (mediaChanged) {
            // Media changed, so we reset the position
            mCurrentPosition = 0;
            mCurrentMediaId = mediaId;
        }

        // A paused player for the same media is only resumed. Every other case rebuilds the
        // player, which also resets a reused one.
        if (mState == PlaybackState.STATE_PAUSED && !mediaChanged && mMediaPlayer != null) {
            configMediaPlayerState();
        } else { // we have a different media or we're stopped, setting up the media player
            // Set to STOPPED before relaxResources so no later step can see the old PLAYING or
            // PAUSED state.
            mState = PlaybackState.STATE_STOPPED;
            relaxResources(false); // reset the player
            try {
                createMediaPlayerIfNeeded();

                mState = PlaybackState.STATE_BUFFERING;
                // Set audio stream type
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // The stream address comes from the "__SOURCE__" metadata key, not from the media
                // id.
                mMediaPlayer.setDataSource(media.getString("__SOURCE__"));

                // Starts preparing the media in the background.
                // Playback will be started after the media is prepared and onPrepared() gets called
                mMediaPlayer.prepareAsync();
                // The Wi-Fi lock is held only while buffering or playing; relaxResources and stop
                // release it.
                mWifiLock.acquire();
                if (mCallback != null) {
                    mCallback.onPlaybackStatusChanged(mState);
                }
            } catch (IOException ex) {
                Timber.e(ex, "Exception playing song");
                if (mCallback != null) {
                    mCallback.onError(ex.getMessage());
                }
            }
        }
    }

    /**
     * Rewinds to the start but stays paused. The position is read back from the player rather than
     * assumed to be 0.
     */
    public void reset() {
        pause();
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(0);
            mCurrentPosition = mMediaPlayer.getCurrentPosition();
        }
        if (mCallback != null) {
            mCallback.onPlaybackStatusChanged(mState);
        }
    }

    /**
     * Focus and resources are given up only when the state was PLAYING or BUFFERING, but the state
     * always becomes PAUSED and listeners are always notified. The resume flag is cleared, so
     * neither a pending prepare nor a later focus gain starts playback again.
     */
    public void pause() {
        mPlayOnFocusGain = false;
        if (mState == PlaybackState.STATE_PLAYING || mState == PlaybackState.STATE_BUFFERING) {
            // Pause media player and cancel the 'foreground service' state.
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mCurrentPosition = mMediaPlayer.getCurrentPosition();
            }
            // while paused, retain the MediaPlayer but give up audio focus
            relaxResources(false);
            giveUpAudioFocus();
        }
        mState = PlaybackState.STATE_PAUSED;
        if (mCallback != null) {
            mCallback.onPlaybackStatusChanged(mState);
        }
        unregisterAudioNoisyReceiver();
    }

    /**
     * Seeking while playing switches to BUFFERING; onSeekComplete then restarts the player and
     * sets PLAYING.
     */
    public void seekTo(int position) {
        Timber.d("seekTo called with %s", position);
        if (mMediaPlayer == null) {
            // If we do not have a current media player, simply update the current position
            mCurrentPosition = position;
        } else {
            if (mMediaPlayer.isPlaying()) {
                mState = PlaybackState.STATE_BUFFERING;
            }
            mMediaPlayer.seekTo(position);
            if (mCallback != null) {
                mCallback.onPlaybackStatusChanged(mState);
            }
        }
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    private void tryToGetAudioFocus() {
        Timber.d("tryToGetAudioFocus");
        // Asks again only when full focus (2) is not held. A denied request leaves mAudioFocus
        // unchanged.
        if (mAudioFocus != 2) {
            int result =
                    mAudioManager.requestAudioFocus(
                            this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                mAudioFocus = 2;
            }
        }
    }

    private void giveUpAudioFocus() {
        Timber.d("giveUpAudioFocus");
        // Resets to 0 only if full focus was held and the system confirms the release.
        if (mAudioFocus == 2 && mAudioManager.abandonAudioFocus(this)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mAudioFocus = 0;
        }
    }

    /**
     * Reconfigure MediaPlayer according to audio focus settings and starts/restarts it. This
     * method starts/restarts the MediaPlayer respecting the current audio focus state. So if
     * we have focus, it will play normally; if we don't have focus, it will either leave the
     * MediaPlayer paused or set it to a low volume, depending on what is allowed by the
     * current focus settings.
     */
    private void configMediaPlayerState() {
        Timber.d("configMediaPlayerState. mAudioFocus=%s", mAudioFocus);
        // With no focus (0), a PLAYING player is paused; any other state is left unchanged apart
        // from the notification below.
        if (mAudioFocus == 0) {
            // We don't have audio focus and can't play
            if (mState == PlaybackState.STATE_PLAYING) {
                pause();
            }
        } else {

            if (mAudioFocus == 1) {
                // We're permitted to play, but only if ducked; will still play
                // at a low volume
                mMediaPlayer.setVolume(.2f, .2f); // we'll be relatively quiet
            } else {
                if (mMediaPlayer != null) {
                    mMediaPlayer.setVolume(1.0f, 1.0f); // we can be loud
                }
            }

            // if we were playing when we lost focus, we need to resume playing
            if (mPlayOnFocusGain) {

                if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
                    Timber.d("configMediaPlayerState startMediaPlayer. seeking to ", mCurrentPosition);
                    // If the position already matches, the player starts at once. Otherwise it
                    // seeks first and onSeekComplete starts it from BUFFERING.
                    if (mCurrentPosition == mMediaPlayer.getCurrentPosition()) {
                        mMediaPlayer.start();
                        mState = PlaybackState.STATE_PLAYING;
                    } else {
                        mMediaPlayer.seekTo(mCurrentPosition);
                        mState = PlaybackState.STATE_BUFFERING;
                    }
                }
                // Cleared even when no player exists, so a later focus gain does not resume
                // playback by itself.
                mPlayOnFocusGain = false;
            }
        }
        if (mCallback != null) {
            mCallback.onPlaybackStatusChanged(mState);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Timber.d("onAudioFocusChange. focusChange=%s", focusChange);
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                mAudioFocus = 2;
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // We have lost focus.
                boolean canDuck = focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK;
                mAudioFocus = canDuck ? 1 : 0;
                // If we are playing, resume once focus is regained.
                if (mState == PlaybackState.STATE_PLAYING && !canDuck) {
                    mPlayOnFocusGain = true;
                }
                break;
            default:
                Timber.e("onAudioFocusChange: Ignoring unsupported focusChange: %s", focusChange);
                break;
        }

        // Runs for every focus change, including ignored values, so volume and play state always
        // follow mAudioFocus.
        configMediaPlayerState();
    }

    @Override // MediaPlayer.OnSeekCompleteListener
    public void onSeekComplete(MediaPlayer mp) {
        Timber.d("onSeekComplete from MediaPlayer:%s", mp.getCurrentPosition());
        mCurrentPosition = mp.getCurrentPosition();
        // Only a seek made while resuming (BUFFERING) restarts playback; a seek while paused only
        // records the position.
        if (mState == PlaybackState.STATE_BUFFERING) {
            mMediaPlayer.start();
            mState = PlaybackState.STATE_PLAYING;
        }
        if (mCallback != null) {
            mCallback.onPlaybackStatusChanged(mState);
        }
    }

    @Override // MediaPlayer.OnCompletionListener
    public void onCompletion(MediaPlayer mp) {
        Timber.d("onCompletion from MediaPlayer");
        // The media player finished playing the current media, so we notify the callback.
        if (mCallback != null) {
            mCallback.onCompletion();
        }
    }

    @Override // MediaPlayer.OnPreparedListener
    public void onPrepared(MediaPlayer mp) {
        Timber.d("onPrepared from MediaPlayer");
        // The MediaPlayer has moved to the Prepared state, so we can start playing
        // if we have gained audio focus.
        configMediaPlayerState();
    }

    @Override // MediaPlayer.OnErrorListener
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Timber.e("Media player error: what=" + what + ", extra=" + extra);
        if (mCallback != null) {
            mCallback.onError("MediaPlayer error " + what + " (" + extra + ")");
        }
        // Returning true stops MediaPlayer from also calling onCompletion for this error.
        return true; // true indicates we handled the error
    }

    /**
     * Makes sure the media player exists and has been reset. This will create the media player
     * if needed, or reset the existing media player if one already exists.
     * A newly created player gets the necessary listeners set.
     */
    private void createMediaPlayerIfNeeded() {
        Timber.d("createMediaPlayerIfNeeded. needed? ", mMediaPlayer == null);

        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            // The partial wake lock keeps the CPU awake while the screen is off, so the player is
            // not cut off mid-stream.
            mMediaPlayer.setWakeMode(mService.getApplicationContext(),
                    PowerManager.PARTIAL_WAKE_LOCK);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnSeekCompleteListener(this);

        } else {
            // A reused player is reset to idle so setDataSource can be called again.
            mMediaPlayer.reset();
        }
    }

    /**
     * Releases resources used by the service for playback: the foreground state, optionally
     * the media player, and the Wifi lock.
     */
    private void relaxResources(boolean releaseMediaPlayer) {
        Timber.d("relaxResources. releaseMediaPlayer=", releaseMediaPlayer);
        // stop virtual foreground state
        mService.stopForeground(true);

        // stop and release the Media Player, if it's available
        if (releaseMediaPlayer && mMediaPlayer != null) {
            // The reference is nulled after release so the other methods treat the player as gone
            // and use mCurrentPosition.
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        // we can also release the Wifi lock, if we're holding it
        if (mWifiLock.isHeld()) {
            mWifiLock.release();
        }
    }

    private void registerAudioNoisyReceiver() {
        // The flag prevents double registration and unregistering a receiver that was never
        // registered, which would throw.
        if (!mAudioNoisyReceiverRegistered) {
            mService.registerReceiver(mAudioNoisyReceiver, mAudioNoisyIntentFilter);
            mAudioNoisyReceiverRegistered = true;
        }
    }

    private void unregisterAudioNoisyReceiver() {
        if (mAudioNoisyReceiverRegistered) {
            mService.unregisterReceiver(mAudioNoisyReceiver);
            mAudioNoisyReceiverRegistered = false;
        }
    }
}
