/*
 * Types a ServiceConnectionManager to the audio playback service, so connected listeners are
 * handed its AudioBinder.
 */
package de.dorleto.android.wissen.media;

import android.content.Context;

import de.dorleto.android.wissen.utils.ServiceConnectionManager;

/**
 * Connection to the AudioPlaybackService; listeners receive its AudioBinder.
 */
public class MusicConnectionManager extends ServiceConnectionManager<AudioPlaybackService.AudioBinder> {

    /**
     * The class passed up names the service the base manager connects to.
     */
    public MusicConnectionManager(Context context) {
        super(context, AudioPlaybackService.class);
    }
}
