/*
 * Robolectric tests of the playlist screen. One test downloads a sample edition from the server
 * rule into external storage and builds the screen from an intent. It then checks the list rows
 * and that a tap starts the video activity on the downloaded file. It also checks that the
 * favourite toggle flips the toolbar title and writes and later deletes the module matrix row. The
 * other test checks the error view for an edition with no playlist. Background loads are waited on
 * with await, which keeps idling the main looper until a condition holds.
 */
package de.dorleto.android.wissen.ui.playlist;

import static de.dorleto.android.wissen.ui.test.SampleEditions.await;
import static de.dorleto.android.wissen.ui.test.SampleEditions.download;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.StandInServer;
import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.db.SqlLiteDaoProvider;
import de.dorleto.android.wissen.ui.video.VideoActivity;
import de.rentevex.libs.ar.data.Module;
import de.rentevex.libs.ar.io.ExternalStorageManager;
import de.rentevex.libs.ar.model.ModuleMatrix;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PlayListActivityTest {

    /**
     * Passed in the intent, asserted as the header row's text and used as the key when the saved
     * favourite is looked up.
     */
    private static final String HEADLINE = "Rückentraining Basisprogramm";

    /**
     * JUnit rule running the server whose download zips the download helper fetches; JUnit
     * requires a rule field to be public.
     */
    @Rule public final StandInServer server = new StandInServer();

    private Application app;
    private ExternalStorageManager storage;

    @Before
    public void setUp() {
        // Taken fresh in each test, since Robolectric builds a new application for every test.
        app = RuntimeEnvironment.getApplication();
        // Resolves the edition folders against which the video path is checked.
        storage = new ExternalStorageManager(app);
    }

    /** The playlist screen as the debug runner and the AR controller action open it. */
    private PlayListActivity open(String edition) {
        // The config path given here is the value later asserted as the saved favourite's file.
        Intent intent = PlayListActivity.newIntent(app, edition, true, "/Config/playlist.json", HEADLINE);
        // setup() runs create, start and resume, so the load has begun on return but rows may not
        // exist yet; callers wait with await.
        return Robolectric.buildActivity(PlayListActivity.class, intent).setup().get();
    }

    private static String text(View row, int id) {
        // Fails with ClassCastException if the view is not a TextView, or NullPointerException if
        // the row lacks the id.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private ModuleMatrix favourite() {
        // Blocks until the query emits once; the final assertion relies on it emitting null after
        // the favourite is removed.
        return new WissenData(new SqlLiteDaoProvider(app)).getModuleMatrixData()
                .isInMotion(Module.Play_LIST.getValue(), HEADLINE).toBlocking().single();
    }

    @Test
    public void listShowsTheVideosOpensOneAndSavesTheList() throws Exception {
        // Downloading first is what puts Videos/ruecken_2.mp4 below the edition folder, which the
        // isFile check confirms.
        download(server, "ausgabe7");
        PlayListActivity screen = open("ausgabe7");
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.contentView);
        // Three children are one header row plus two videos; the wait is needed because the list
        // fills asynchronously.
        await(() -> list.getChildCount() == 3);
        assertEquals(HEADLINE, text(list.getChildAt(0), R.id.header_text));
        assertEquals("Mobilisation", text(list.getChildAt(1), R.id.movie_title));
        assertEquals("Die Wirbelsäule im Vierfüßlerstand langsam rund und gerade machen.", text(list.getChildAt(1), R.id.movie_description));
        assertEquals("Kräftigung", text(list.getChildAt(2), R.id.movie_title));
        assertEquals("In Bauchlage Arme und Beine leicht anheben und kurz halten.", text(list.getChildAt(2), R.id.movie_description));

        // The third child is the second video, so the started intent must carry ruecken_2.mp4.
        list.getChildAt(2).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the started intent, so the video screen is built from it by
        // hand.
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, next).setup().get();
        ShadowVideoView view = shadowOf((VideoView) video.findViewById(R.id.video_view));
        String file = new File(storage.getArBaseFile("ausgabe7"), "Videos/ruecken_2.mp4").getAbsolutePath();
        assertTrue(new File(file).isFile());
        assertEquals(file, view.getVideoPath());
        // START is the shadow's state once playback was requested.
        assertEquals(ShadowVideoView.START, view.getCurrentVideoState());

        Toolbar toolbar = (Toolbar) screen.findViewById(R.id.application_toolbar);
        // The title before saving; saving flips the sign from plus to minus.
        assertEquals("+ Speichern", toolbar.getMenu().findItem(R.id.action_favorite).getTitle().toString());
        shadowOf(screen).clickMenuItem(R.id.action_favorite);
        // Saving is asynchronous, so the test waits for the title to change rather than reading it
        // at once.
        await(() -> "- Speichern".equals(toolbar.getMenu().findItem(R.id.action_favorite).getTitle().toString()));
        assertEquals(app.getString(R.string.addFavorite), ShadowToast.getTextOfLatestToast());
        // The stored row must carry the edition and config path given in the intent.
        ModuleMatrix saved = favourite();
        assertEquals("ausgabe7", saved.edition);
        assertEquals("/Config/playlist.json", saved.file);

        // opened from the favourites, a second tap removes it and closes the screen
        shadowOf(screen).clickMenuItem(R.id.action_favorite);
        // Removal finishes the screen; the database row must be gone afterwards.
        await(screen::isFinishing);
        assertNull(favourite());
    }

    @Test
    public void anEditionWithoutPlaylistShowsTheError() throws Exception {
        // This edition is downloaded but has no playlist, so only the error view can show.
        download(server, "ausgabe2");
        PlayListActivity screen = open("ausgabe2");
        TextView error = (TextView) screen.findViewById(R.id.errorView);
        await(() -> error.getVisibility() == View.VISIBLE);
        // Checked with contains, so other text may surround the error string.
        assertTrue(error.getText().toString().contains(app.getString(R.string.error_no_playlist)));
    }
}
