package de.dorleto.android.wissen.media;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.squareup.otto.Bus;

import de.dorleto.android.wissen.App;
import de.dorleto.android.wissen.event.ServiceCompleteEvent;

import javax.inject.Inject;

/**
 * Plays one audio file through {@link Playback} and offers it as a media session, so clients
 * control it with a MediaControllerCompat on {@link #getSessionToken()}. Once playing it is also
 * started, so it keeps playing after its clients unbind, until it is stopped.
 */
public class AudioPlaybackService extends Service implements Playback.Callback {

    public class AudioBinder extends Binder {
        public AudioPlaybackService getService() {
            return AudioPlaybackService.this;
        }
    }

    @Inject Bus bus;

    private final IBinder mBinder = new AudioBinder();
    private MediaSessionCompat mSession;
    private Playback mPlayback;
    private MediaMetadataCompat mMetadata;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injected first, so bus is set before onCompletion can post to it.
        App.get(this).component().inject(this);
        mSession = new MediaSessionCompat(this, "AudioPlaybackService");
        mSession.setCallback(new MediaSessionCallback());
        // The flag lets MediaSessionCallback receive the transport controls sent through a
        // controller.
        mSession.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mPlayback = new Playback(this);
        // Set before the callback is attached, so no status change fires for it;
        // updatePlaybackState then publishes NONE once.
        mPlayback.setState(PlaybackStateCompat.STATE_NONE);
        mPlayback.setCallback(this);
        updatePlaybackState(null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Starting only keeps the service alive. START_NOT_STICKY means it is not recreated after
        // its process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Playback stops while the session is still unreleased, so a state change it reports can
        // still be published.
        mPlayback.stop(false);
        mSession.release();
        super.onDestroy();
    }

    /**
     * Clients build their MediaControllerCompat from this token. It stays valid until onDestroy
     * releases the session.
     */
    public MediaSessionCompat.Token getSessionToken() {
        return mSession.getSessionToken();
    }

    /**
     * Sets the track the next play request plays. Null keeps the current track, so a client
     * without a track of its own (the player screen) shows and controls what is playing.
     */
    public void updateMetadata(MediaMetadataCompat metadata) {
        if (metadata == null) {
            return;
        }
        mMetadata = metadata;
        mSession.setMetadata(metadata);
    }

    /**
     * Pauses and rewinds the track to its start.
     */
    public void reset() {
        mPlayback.reset();
    }

    private void handlePlay() {
        // Without a track from updateMetadata, a play request does nothing.
        if (mMetadata == null) {
            return;
        }
        // Starting itself keeps the service running after clients unbind, until handleStop calls
        // stopSelf.
        startService(new Intent(getApplicationContext(), AudioPlaybackService.class));
        mSession.setActive(true);
        mPlayback.play(mMetadata);
    }

    private void handleStop() {
        mPlayback.stop(true);
        mSession.setActive(false);
        // stopSelf ends only the started state. The service is destroyed once no client is still
        // bound.
        stopSelf();
    }

    private void updatePlaybackState(String error) {
        int state = mPlayback.getState();
        // The same actions are offered in every state.
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_STOP
                        | PlaybackStateCompat.ACTION_SEEK_TO);
        if (error != null) {
            builder.setErrorMessage(error);
            // An error replaces whatever state Playback holds.
            state = PlaybackStateCompat.STATE_ERROR;
        }
        // The update time lets clients extrapolate the position while playing.
        builder.setState(state, mPlayback.getCurrentStreamPosition(), 1.0f, SystemClock.elapsedRealtime());
        mSession.setPlaybackState(builder.build());
    }

    /**
     * The track has ended: it is rewound, paused, and the end is announced on the bus.
     */
    @Override
    public void onCompletion() {
        // Reset before the event is posted, so listeners find the track rewound and paused.
        mPlayback.reset();
        bus.post(new ServiceCompleteEvent());
    }

    @Override
    public void onPlaybackStatusChanged(int state) {
        updatePlaybackState(null);
    }

    @Override
    public void onError(String error) {
        updatePlaybackState(error);
    }

    private final class MediaSessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            handlePlay();
        }

        @Override
        public void onPause() {
            mPlayback.pause();
        }

        @Override
        public void onStop() {
            handleStop();
        }

        @Override
        public void onSeekTo(long position) {
            // The cast wraps positions above Integer.MAX_VALUE ms, about 24.8 days.
            mPlayback.seekTo((int) position);
        }
    }
}
