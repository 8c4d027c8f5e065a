/*
 * Robolectric shadows that join the one MediaSession of a test with its MediaControllers through
 * static state. The session shadow stores the callback, the playback state and the metadata, and
 * passes each change on to every registered controller callback. The controller shadow reads that
 * stored state and keeps the callback table. The transport shadow sends play, pause, stop and seek
 * to the stored session callback. Every call is posted to a handler, so it runs only when the test
 * lets that looper run.
 */
package de.dorleto.android.wissen.media;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.shadows.ShadowTransportControls;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * On a device the system joins a media session and its controllers; Robolectric keeps them apart.
 * These shadows join the one session of a test with its controllers, posting each call to the
 * receiver's handler as the system does: transport controls reach the session's callback, the
 * session's state and metadata reach the controllers and their callbacks.
 */
public final class JoinedMediaSession {

    /**
     * The session callback last set; null until a session sets one, and after clear.
     */
    private static MediaSession.Callback sessionCallback;
    /**
     * The handler passed along with the callback; null means the main looper is used.
     */
    private static Handler sessionHandler;
    private static PlaybackState state;
    private static MediaMetadata metadata;
    /**
     * Controller callbacks with their handlers; the LinkedHashMap posts changes in the order the
     * callbacks were registered.
     */
    private static final Map<MediaController.Callback, Handler> controllers = new LinkedHashMap<>();

    private JoinedMediaSession() {
    }

    /**
     * A null handler falls back to a new handler on the main looper, so calls without a handler
     * still run when that looper idles.
     */
    private static void post(Handler handler, Runnable call) {
        (handler != null ? handler : new Handler(Looper.getMainLooper())).post(call);
    }

    /**
     * The callback is checked when the post runs, not when it is made, so a call posted before the
     * callback is cleared does nothing instead of failing on null.
     */
    private static void toSession(Runnable call) {
        post(sessionHandler, () -> {
            if (sessionCallback != null) {
                call.run();
            }
        });
    }

    /** Forgets the last test's session; call it before a test's service is created. */
    public static void clear() {
        // The fields are static and outlive a single test, so each test has to reset them before
        // its session is built.
        sessionCallback = null;
        sessionHandler = null;
        state = null;
        metadata = null;
        controllers.clear();
    }

    @Implements(MediaSession.class)
    public static class Session extends ShadowMediaSession {
        /**
         * A later call replaces the callback and handler, so only the last session callback
         * receives transport calls.
         */
        @Implementation
        protected void setCallback(MediaSession.Callback callback, Handler handler) {
            sessionCallback = callback;
            sessionHandler = handler;
        }

        @Implementation
        protected void setPlaybackState(PlaybackState playbackState) {
            // Stored before the callbacks are posted, so a controller that reads getPlaybackState
            // already sees the new state.
            state = playbackState;
            for (Map.Entry<MediaController.Callback, Handler> c : controllers.entrySet()) {
                post(c.getValue(), () -> c.getKey().onPlaybackStateChanged(playbackState));
            }
        }

        @Implementation
        protected void setMetadata(MediaMetadata mediaMetadata) {
            // Stored first for the same reason as the playback state.
            metadata = mediaMetadata;
            for (Map.Entry<MediaController.Callback, Handler> c : controllers.entrySet()) {
                post(c.getValue(), () -> c.getKey().onMetadataChanged(mediaMetadata));
            }
        }
    }

    @Implements(MediaController.class)
    public static class Controller extends ShadowMediaController {
        @Implementation
        @Override
        protected PlaybackState getPlaybackState() {
            // Every controller reads the one stored state, whatever session it was built for.
            return state;
        }

        @Implementation
        @Override
        protected MediaMetadata getMetadata() {
            return metadata;
        }

        @Implementation
        @Override
        protected void registerCallback(MediaController.Callback callback, Handler handler) {
            // Registering the same callback again only replaces its handler, so it is still
            // notified once per change.
            controllers.put(callback, handler);
        }

        @Implementation
        @Override
        protected void unregisterCallback(MediaController.Callback callback) {
            controllers.remove(callback);
        }
    }

    @Implements(MediaController.TransportControls.class)
    public static class Transport extends ShadowTransportControls {
        @Implementation
        @Override
        protected void play() {
            // Posted to the session handler like the other transport calls below, so onPlay runs
            // only when that looper runs.
            toSession(() -> sessionCallback.onPlay());
        }

        @Implementation
        @Override
        protected void pause() {
            toSession(() -> sessionCallback.onPause());
        }

        @Implementation
        @Override
        protected void stop() {
            toSession(() -> sessionCallback.onStop());
        }

        @Implementation
        @Override
        protected void seekTo(long position) {
            toSession(() -> sessionCallback.onSeekTo(position));
        }
    }
}
