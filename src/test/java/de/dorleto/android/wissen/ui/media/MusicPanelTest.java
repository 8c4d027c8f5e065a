/*
 * Tests the media panel that UiManager.showMedia adds to the AR overlay. It starts playing by
 * itself; seeking, pausing and playing act on the shadow player, at the end the track rewinds and
 * stays paused, a repeat of the same track keeps the panel, and another track is loaded and
 * played. Closing the overlay releases the player and stops the audio service. Playback time moves
 * only when the main looper's clock is advanced with idleFor, while the seek bar is updated from a
 * timer thread and so is polled.
 */
package de.dorleto.android.wissen.ui.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import de.dorleto.android.wissen.StandInServer;
import de.dorleto.android.wissen.ar.UiManager;
import de.dorleto.android.wissen.media.JoinedMediaSession;
import de.dorleto.android.wissen.ui.ar.ArActivity;
import de.rentevex.libs.ar.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {JoinedMediaSession.Session.class, JoinedMediaSession.Controller.class, JoinedMediaSession.Transport.class})
public class MusicPanelTest {

    @Rule public final StandInServer server = new StandInServer();

    private AudioFixture device;

    @Before
    public void setUp() {
        device = new AudioFixture(server.url());
    }

    @Test
    public void panelPlaysOnceTogglesSeeksAndResetsAtTheEnd() throws Exception {
        ArActivity ar = Robolectric.buildActivity(ArActivity.class).setup().get();
        ViewGroup overlay = (ViewGroup) ar.findViewById(R.id.main);
        UiManager ui = new UiManager(ar, overlay);
        // The panel gets the path, title, a length of 2 for the 2000 ms file, and a cover image
        // from the edition.
        ui.showMedia(device.audio("entspannung"), "Entspannungsübung", 2, new File(device.edition, "Images/audio_cover.png").getAbsolutePath());
        AudioFixture.idle();
        View play = overlay.findViewById(R.id.play_media);
        View pause = overlay.findViewById(R.id.pause);
        SeekBar bar = (SeekBar) overlay.findViewById(R.id.media_seek_bar);
        TextView remaining = (TextView) overlay.findViewById(R.id.end);

        // it starts on its own
        assertEquals(1, device.players.size());
        ShadowMediaPlayer player = device.players.get(0);
        assertEquals(DataSource.toDataSource(device.audio("entspannung")), player.getDataSource());
        assertTrue(player.isReallyPlaying());
        assertEquals(View.GONE, play.getVisibility());
        assertEquals(View.VISIBLE, pause.getVisibility());
        // The bar's maximum equals the 2000 ms length set for this file.
        assertEquals(2000, bar.getMax());

        // Dragging to 900 ms leaves 1100 ms, which the end field shows in whole seconds as "0:01".
        AudioFixture.drag(bar, 900);
        assertEquals("0:01", remaining.getText().toString());
        // it goes on playing from there
        assertTrue(player.isReallyPlaying());
        // The range allows for the little playback time that may pass after the seek.
        assertTrue(player.getCurrentPositionRaw() >= 900 && player.getCurrentPositionRaw() < 1000);

        pause.performClick();
        AudioFixture.idle();
        assertFalse(player.isReallyPlaying());
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.GONE, pause.getVisibility());
        play.performClick();
        AudioFixture.idle();
        assertTrue(player.isReallyPlaying());

        // the end rewinds and pauses; it does not start again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(player.isReallyPlaying());
        assertEquals(0, player.getCurrentPositionRaw());
        // The bar follows the player from a timer thread, so its reset to 0 is awaited.
        AudioFixture.awaitProgress(bar, 0);
        // After the rewind the remaining time is the full 2000 ms, "0:02".
        assertEquals("0:02", remaining.getText().toString());
        assertEquals(View.VISIBLE, play.getVisibility());

        // the same track again keeps the panel; another one is loaded and played
        ui.showMedia(device.audio("entspannung"), "Entspannungsübung", 2, null);
        AudioFixture.idle();
        // The same track again does not restart the paused player.
        assertFalse(player.isReallyPlaying());
        ui.showMedia(device.audio("atemuebung"), "Atemübung", 3, null);
        AudioFixture.idle();
        // A different path gets a new player, which plays, and the bar takes its 3000 ms length.
        assertEquals(DataSource.toDataSource(device.audio("atemuebung")), device.lastPlayer().getDataSource());
        assertTrue(device.lastPlayer().isReallyPlaying());
        assertEquals(3000, bar.getMax());

        // closing the overlay stops the service
        overlay.findViewById(de.dorleto.android.wissen.R.id.fake_bottom_sheet).performClick();
        AudioFixture.idle();
        assertNull(overlay.findViewById(R.id.media_panel));
        // Closing releases the last player, which ends in state END, and the service stops itself.
        assertEquals(ShadowMediaPlayer.State.END, device.lastPlayer().getState());
        assertTrue(shadowOf(device.service).isStoppedBySelf());
    }

    @Test
    public void pausedWhileBufferingStaysPaused() {
        // the track takes a second to prepare
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(device.audio("atemuebung")), new ShadowMediaPlayer.MediaInfo(3000, 1000));
        ArActivity ar = Robolectric.buildActivity(ArActivity.class).setup().get();
        ViewGroup overlay = (ViewGroup) ar.findViewById(R.id.main);
        new UiManager(ar, overlay).showMedia(device.audio("atemuebung"), "Atemübung", 3, null);
        AudioFixture.idle();
        ShadowMediaPlayer player = device.lastPlayer();
        // The clock has not moved, so the player is still preparing while the panel already shows
        // pause.
        assertEquals(ShadowMediaPlayer.State.PREPARING, player.getState());
        View pause = overlay.findViewById(R.id.pause);
        assertEquals(View.VISIBLE, pause.getVisibility());

        pause.performClick();
        AudioFixture.idle();
        // Advancing 1 second finishes the preparation; the pause given while preparing must keep
        // the player from starting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.PREPARED, player.getState());
        assertFalse(player.isReallyPlaying());
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.play_media).getVisibility());

        overlay.findViewById(R.id.play_media).performClick();
        AudioFixture.idle();
        assertTrue(player.isReallyPlaying());
    }

    @Test
    public void panelAttachedAgainFollowsTheTrackAndDetachesAgain() throws Exception {
        ArActivity ar = Robolectric.buildActivity(ArActivity.class).setup().get();
        ViewGroup overlay = (ViewGroup) ar.findViewById(R.id.main);
        new UiManager(ar, overlay).showMedia(device.audio("entspannung"), "Entspannungsübung", 2, null);
        AudioFixture.idle();
        assertTrue(device.lastPlayer().isReallyPlaying());
        View panel = overlay.findViewById(R.id.media_panel);
        ViewGroup parent = (ViewGroup) panel.getParent();
        SeekBar bar = (SeekBar) panel.findViewById(R.id.media_seek_bar);

        // Removing and adding the panel detaches and attaches it with the track still playing.
        parent.removeView(panel);
        AudioFixture.idle();
        parent.addView(panel);
        AudioFixture.idle();
        // Resetting the bar to 0 makes any later nonzero value come from the polling after the
        // reattach.
        bar.setProgress(0);
        // the track goes on while the panel polls its position again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Waits at most 100 times 50 ms for the timer thread to update the bar.
        for (int i = 0; i < 100 && bar.getProgress() == 0; i++) {
            Thread.sleep(50);
            AudioFixture.idle();
        }
        // At least 500 ms of the track have played while the panel was attached again.
        assertTrue(bar.getProgress() >= 500);

        // Detaches the panel once more at the end of the test.
        parent.removeView(panel);
        AudioFixture.idle();
    }
}
