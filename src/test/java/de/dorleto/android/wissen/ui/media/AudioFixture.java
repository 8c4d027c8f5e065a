package de.dorleto.android.wissen.ui.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.widget.SeekBar;

import de.dorleto.android.wissen.media.AudioPlaybackService;
import de.dorleto.android.wissen.media.JoinedMediaSession;
import de.rentevex.libs.ar.io.ExternalStorageManager;
import de.rentevex.libs.base.dowloader.Downloader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device of the audio tests: the cover package and ausgabe7 downloaded as the app does it,
 * the player told the lengths of the edition's two WAV files, and the audio service that the
 * app's binds reach.
 */
class AudioFixture {

    final List<ShadowMediaPlayer> players = new ArrayList<>();
    final File edition;
    final AudioPlaybackService service;

    AudioFixture(String serverUrl) {
        Application app = RuntimeEnvironment.getApplication();
        ExternalStorageManager storage = new ExternalStorageManager(app);
        // Both packages go to the same folder; last() blocks until each load ends and throws if it
        // fails.
        for (String zip : new String[]{"cover", "ausgabe7"}) {
            new Downloader().load(serverUrl + "download/" + zip + ".zip", storage.getArFile()).toBlocking().last();
        }
        edition = storage.getArBaseFile("ausgabe7");
        // The player shadow needs each file's length: 2000 ms and 3000 ms, with no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio("entspannung")), new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio("atemuebung")), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Records every player the app creates, in order, so tests can reach the newest.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        JoinedMediaSession.clear();
        service = Robolectric.buildService(AudioPlaybackService.class).create().get();
        // Binds to the audio service from the app get this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioPlaybackService.class), service.onBind(null));
    }

    String audio(String name) {
        File file = new File(edition, "Audio/" + name + ".wav");
        // Fails early if the edition lacks the file.
        assertTrue(file.isFile());
        return file.getAbsolutePath();
    }

    ShadowMediaPlayer lastPlayer() {
        // Throws if no player was created yet.
        return players.get(players.size() - 1);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The seek bar follows the track once a second on a timer thread. */
    static void awaitProgress(SeekBar bar, int progress) throws InterruptedException {
        // Waits up to 5 seconds (100 × 50 ms) for the timer to reach the value.
        for (int i = 0; i < 100 && bar.getProgress() != progress; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(progress, bar.getProgress());
    }

    /** A drag of the seek bar's thumb to a position. */
    static void drag(SeekBar bar, int progress) {
        // Start tracking, move, stop tracking: the order a real drag calls the listener.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
        idle();
    }
}
