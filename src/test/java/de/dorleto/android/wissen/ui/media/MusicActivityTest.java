/*
 * Tests the now-playing screen. A track is started through UiManager.showMedia on an AR activity,
 * and MusicActivity is then opened through the intent that MusicAction starts. The checks cover
 * the title, the play/pause icon, the seek bar's length, pausing, resuming and seeking, all acting
 * on the one ShadowMediaPlayer the fixture recorded.
 */
package de.dorleto.android.wissen.ui.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.StandInServer;
import de.dorleto.android.wissen.ar.UiManager;
import de.dorleto.android.wissen.media.JoinedMediaSession;
import de.dorleto.android.wissen.ui.ar.ArActivity;
import de.dorleto.android.wissen.ui.debug.DebugAction;
import de.dorleto.android.wissen.ui.debug.actions.MusicAction;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The three JoinedMediaSession nested classes are installed as shadows, so the media session calls
 * of the panel and the screen go through them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {JoinedMediaSession.Session.class, JoinedMediaSession.Controller.class, JoinedMediaSession.Transport.class})
public class MusicActivityTest {

    @Rule public final StandInServer server = new StandInServer();

    private AudioFixture device;
    private ArActivity ar;

    @Before
    public void setUp() {
        // A fresh fixture for every test downloads the editions, sets the track lengths and binds
        // the audio service before any activity plays.
        device = new AudioFixture(server.url());
        ar = Robolectric.buildActivity(ArActivity.class).setup().get();
    }

    /** The now-playing screen as the debug runner opens it. */
    private MusicActivity openPlayer() {
        // An empty Callback is enough; MusicAction starts the screen from the AR activity, and
        // that intent is read next.
        new MusicAction().run(ar, new DebugAction.Callback() {
        });
        Intent intent = shadowOf(ar).getNextStartedActivity();
        MusicActivity player = Robolectric.buildActivity(MusicActivity.class, intent).setup().get();
        AudioFixture.idle();
        return player;
    }

    // The icon is identified by the drawable resource it was created from.
    private static int icon(MusicActivity player) {
        return shadowOf(((ImageView) player.findViewById(R.id.play_pause)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void nowPlayingShowsAndControlsThePlayingTrack() {
        UiManager ui = new UiManager(ar, (ViewGroup) ar.findViewById(de.rentevex.libs.ar.R.id.main));
        // The 3 matches the 3000 ms length the fixture set for this file; no cover image is
        // passed.
        ui.showMedia(device.audio("atemuebung"), "Atemübung", 3, null);
        AudioFixture.idle();
        ShadowMediaPlayer track = device.lastPlayer();
        assertTrue(track.isReallyPlaying());

        MusicActivity player = openPlayer();
        assertEquals("Atemübung", ((TextView) player.findViewById(R.id.title)).getText().toString());
        assertEquals(R.drawable.ic_pause_black_36dp, icon(player));
        SeekBar bar = (SeekBar) player.findViewById(R.id.seekBar);
        // The bar's maximum is the track length in milliseconds.
        assertEquals(3000, bar.getMax());

        player.findViewById(R.id.play_pause).performClick();
        AudioFixture.idle();
        assertFalse(track.isReallyPlaying());
        assertEquals(R.drawable.ic_play_arrow_black_36dp, icon(player));

        // Seeking to 1000 of 3000 ms leaves 2000 ms, shown as "0:02" in the end field.
        AudioFixture.drag(bar, 1000);
        assertEquals(1000, track.getCurrentPositionRaw());
        assertEquals("0:02", ((TextView) player.findViewById(R.id.end)).getText().toString());
        player.findViewById(R.id.play_pause).performClick();
        AudioFixture.idle();
        assertTrue(track.isReallyPlaying());
        // The screen controls the existing player; no second player was created.
        assertEquals(1, device.players.size());
    }

    @Test
    public void withNothingPlayedTheScreenPlaysNothing() {
        MusicActivity player = openPlayer();
        // With nothing played the title is empty, and play creates no player.
        assertEquals("", ((TextView) player.findViewById(R.id.title)).getText().toString());
        player.findViewById(R.id.play_pause).performClick();
        AudioFixture.idle();
        assertTrue(device.players.isEmpty());
    }
}
