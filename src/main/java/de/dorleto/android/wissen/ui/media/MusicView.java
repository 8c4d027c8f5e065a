package de.dorleto.android.wissen.ui.media;

import android.support.v4.media.MediaDescriptionCompat;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * A player view driven by MusicPresenter: seek bar, track description and the play/pause button.
 */
public interface MusicView extends MvpView {

    /**
     * Position in milliseconds.
     */
    void setSeekBarProgress(int progress);

    /**
     * Receives the description of the track now loaded, to show in the player.
     */
    void updateMediaDescription(MediaDescriptionCompat description);

    /**
     * Shows the play button (playback is paused or stopped).
     */
    void setPlayable();

    /**
     * Shows the pause button (playback is running).
     */
    void setPausable();

    /**
     * Track duration in milliseconds.
     */
    void setMaxSeekbar(int duration);

    /**
     * True while the view still wants the presenter to start playback on connecting.
     */
    boolean isFirstRun();

    /**
     * Passing false means the presenter will not start playback the next time it connects.
     */
    void setFirstRun(boolean firstRun);
}
