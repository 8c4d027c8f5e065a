/*
 * Exercises the edition archive end to end. Each row's state follows the updater rows in the app
 * database. Tapping a row's button downloads, updates or deletes that edition's files under the
 * external ar folder, along with its recipes, module rows and the stored loaded-edition
 * preference. Each test seeds the database as needed, opens the archive through openArchive, acts
 * on a row, then polls with waitFor until the background work's effect shows. The list has a
 * header at adapter position 0, so row positions here are edition indices shifted by one before
 * lookup.
 */
package de.dorleto.android.wissen.ui.edition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.StandInServer;
import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.db.SqlLiteDaoProvider;
import de.dorleto.android.wissen.ui.ar.ArActivity;
import de.dorleto.android.wissen.ui.main.MainActivity;
import de.rentevex.libs.ar.data.Module;
import de.rentevex.libs.ar.model.Edition;
import de.rentevex.libs.ar.model.ModuleMatrix;
import de.rentevex.libs.ar.model.Recipe;
import de.rentevex.libs.ar.model.Updater;
import de.rentevex.libs.ar.views.CoverView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The edition archive as the user reaches it: the main screen's archive button, then
 * EditionActivity with the catalogue of the stand-in server (ausgabe2, ausgabe7, ausgabe10,
 * ausgabe12 in this order). The screen is tall enough for every row to be laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class EditionActivityTest {
    @Rule public final StandInServer server = new StandInServer();

    private Application app;
    /**
     * Database access used both to seed updater rows before the archive opens and to check what a
     * download or delete left behind.
     */
    private WissenData data;
    /**
     * Root folder for extracted editions; each edition unpacks into a subfolder named after it,
     * such as ar/ausgabe2.
     */
    private File ar;
    /**
     * Set by openArchive and used by rotationKeepsTheList to recreate the same activity.
     */
    private ActivityController<EditionActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        data = new WissenData(new SqlLiteDaoProvider(app));
        ar = new File(app.getExternalFilesDir(null), "ar");
        // Crouton's queue is static and would still hold another test's croutons.
        Crouton.cancelAllCroutons();
    }

    @Test
    public void archiveListsEditionsWithTitleSizeCoverAndState() throws Exception {
        storeUpdater(2, "ausgabe2", "2016-01-15T10:00"); // the catalogue's date: loaded
        storeUpdater(7, "ausgabe7", "2016-01-01T10:00"); // older than the catalogue's: update
        EditionActivity activity = openArchive();

        // The adapter holds four editions, and child 0 of the laid-out list is the header showing
        // the catalogue version.
        assertEquals(4, list(activity).getAdapter().getItemCount());
        assertEquals("Version 1.0", text(list(activity).getChildAt(0), R.id.header_sub_text));
        View row = row(activity, 2);
        assertEquals("Ausgabe 10 – Hausapotheke", text(row, R.id.cover_title));
        // Only the form of the size line is checked, for example "Download: 512 KB".
        assertTrue(text(row, R.id.cover_size).matches("Download: \\d+ KB"));
        assertEquals("Sonderheft – Saisonkalender", text(row(activity, 3), R.id.cover_title));
        // The cover image arrives in the background, so the test polls until the ImageView has a
        // drawable.
        waitFor(() -> ((ImageView) row.findViewById(R.id.cover_image)).getDrawable() != null);
        // Button text follows each row's state: delete for the stored current edition, update for
        // the stored older one, and load for one not stored.
        assertEquals("L\u00f6schen", text(row(activity, 0), R.id.cover_btn));
        assertEquals("Update laden", text(row(activity, 1), R.id.cover_btn));
        assertEquals("Laden", text(row, R.id.cover_btn));
    }

    @Test
    public void downloadShowsProgressThenLoadedFilesRecipesAndMainHeader() throws Exception {
        EditionActivity activity = openArchive();
        View row = row(activity, 0);
        // the progress stream must not overflow the main thread (that would end the app)
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Any exception reaching the test thread's uncaught handler is collected instead of ending
        // the run. The previous handler is restored in finally so later tests keep it.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            row.findViewById(R.id.cover_btn).performClick();
            // Right after the click, the row swaps its action area for the progress view.
            assertEquals(View.VISIBLE, row.findViewById(R.id.cover_progress).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.cover_action).getVisibility());
            waitFor(() -> "L\u00f6schen".equals(text(row, R.id.cover_btn)));
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        // Comparing the list's text puts any collected exception into the failure message.
        assertEquals("[]", crashes.toString());

        // After the download, the files are extracted under ar/ausgabe2, two recipes are stored,
        // an updater with id 2 is saved and ausgabe2 is recorded as loaded.
        assertTrue(new File(ar, "ausgabe2/Html/trinken.html").isFile());
        assertTrue(new File(ar, "ausgabe2/TrackingData/TrackingAusgaben.xml").isFile());
        List<Recipe> recipes = data.getRecipeData().getForFieldValue(Recipe.columnEditionName, "ausgabe2");
        assertEquals(2, recipes.size());
        assertEquals("ausgabe2", data.getUpdaterData().getUpdater("2").getEdition());
        assertEquals("ausgabe2", editionLoaded());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A freshly built main screen reads the loaded edition and shows its title in the header.
        assertEquals("Ausgabe 2 – Bewegung", text(main.findViewById(R.id.headerLayout), R.id.header_text));
    }

    @Test
    public void failedDownloadReturnsToNotLoaded() throws Exception {
        EditionActivity activity = openArchive();
        // Pointing the ausgabe7 entry of the fragment's own data at a path the server does not
        // serve makes its download fail.
        edition(activity, 1).url = server.url() + "download/fehlt.zip";
        View row = row(activity, 1);
        row.findViewById(R.id.cover_btn).performClick();
        // The action area coming back marks the end of the failed attempt.
        waitFor(() -> row.findViewById(R.id.cover_action).getVisibility() == View.VISIBLE);
        assertEquals("Laden", text(row, R.id.cover_btn));
        assertNull(data.getUpdaterData().getUpdater("7"));
        // editionLoaded falls back to "Cover" when nothing is recorded, so nothing may have been
        // stored for ausgabe7.
        assertEquals("Cover", editionLoaded());
    }

    @Test
    public void updateNewerCatalogueThenDelete() throws Exception {
        storeUpdater(7, "ausgabe7", "2016-01-01T10:00");
        EditionActivity activity = openArchive();
        View row = row(activity, 1);
        assertEquals("Update laden", text(row, R.id.cover_btn));
        row.findViewById(R.id.cover_btn).performClick();
        waitFor(() -> "L\u00f6schen".equals(text(row, R.id.cover_btn)));
        // The update replaces the stored date with the catalogue's newer one and unpacks through a
        // temp folder that must be gone afterwards.
        assertEquals(date("2016-02-01T10:00"), data.getUpdaterData().getUpdater("7").getLastUpdate());
        assertTrue(new File(ar, "ausgabe7/Config/playlist.json").isFile());
        assertFalse(new File(ar, "temp/ausgabe7").exists());
        assertEquals(1, data.getRecipeData().getForFieldValue(Recipe.columnEditionName, "ausgabe7").size());
        assertEquals("ausgabe7", editionLoaded());

        // A module row for ausgabe7 is added so the delete can be checked to remove it as well.
        data.getModuleMatrixData().createOrUpdate(new ModuleMatrix(Module.CHECK_LIST.getValue(), "ausgabe7"));
        row.findViewById(R.id.cover_btn).performClick();
        waitFor(() -> "Laden".equals(text(row, R.id.cover_btn)));
        assertFalse(new File(ar, "ausgabe7").exists());
        assertTrue(data.getModuleMatrixData().getForFieldValue(ModuleMatrix.columnEdition, "ausgabe7").isEmpty());
        assertNull(data.getUpdaterData().getUpdater("7"));
        assertEquals("Cover", editionLoaded());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no edition loaded, the main header falls back to the status_favorite_userdefined
        // string.
        assertEquals(app.getString(R.string.status_favorite_userdefined), text(main.findViewById(R.id.headerLayout), R.id.header_text));
    }

    /**
     * Deleting takes the whole folder of the edition, also a folder in it that holds no file.
     */
    @Test
    public void deleteRemovesEmptyFoldersToo() throws Exception {
        storeUpdater(2, "ausgabe2", "2016-01-15T10:00");
        // An empty Bilder folder sits next to one file, so a delete that removed only files would
        // leave ausgabe2 behind.
        assertTrue(new File(ar, "ausgabe2/Html/Bilder").mkdirs());
        assertTrue(new File(ar, "ausgabe2/Html/trinken.html").createNewFile());
        EditionActivity activity = openArchive();
        View row = row(activity, 0);
        assertEquals("L\u00f6schen", text(row, R.id.cover_btn));
        row.findViewById(R.id.cover_btn).performClick();
        waitFor(() -> "Laden".equals(text(row, R.id.cover_btn)));
        assertFalse(new File(ar, "ausgabe2").exists());
    }

    @Test
    public void tapOpensScannerOnlyOnLoadedEdition() throws Exception {
        storeUpdater(2, "ausgabe2", "2016-01-15T10:00");
        EditionActivity activity = openArchive();
        // Row 1 has no updater, so tapping it starts nothing. Row 0 is loaded and opens the AR
        // screen.
        row(activity, 1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        row(activity, 0).performClick();
        assertEquals(ArActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("ausgabe2", editionLoaded());
    }

    @Test
    public void withoutNetworkRowSaysSoAndBackDuringDownloadAsks() throws Exception {
        EditionActivity activity = openArchive();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored for the second half of the test.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        View row = row(activity, 2);
        row.findViewById(R.id.cover_btn).performClick();
        // With no active network, the click shows the no-connection message in the window and
        // leaves the progress view hidden.
        waitFor(() -> shows(activity.getWindow().getDecorView(), "Keine Verbindung zum Internet!"));
        assertEquals(View.GONE, row.findViewById(R.id.cover_progress).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(network);
        row(activity, 1).findViewById(R.id.cover_btn).performClick();
        // while the download runs, pull to refresh stops at once and back asks before leaving
        refreshListener(activity).onRefresh();
        idle();
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "M\u00f6chten Sie Ihren Download abbrechen?"));
        // The dialog alone must not end the screen; only its positive button finishes it, once the
        // looper has run.
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * The retained fragment keeps its list through a configuration change.
     */
    @Test
    public void rotationKeepsTheList() throws Exception {
        openArchive();
        controller.recreate();
        // After recreate, the list must again hold the header plus four rows, with ausgabe2 first.
        waitFor(() -> list(controller.get()).getChildCount() == 5);
        assertEquals("Ausgabe 2 – Bewegung", text(row(controller.get(), 0), R.id.cover_title));
    }

    @Test
    public void pullToRefreshReloadsTheList() throws Exception {
        EditionActivity activity = openArchive();
        assertEquals("Laden", text(row(activity, 0), R.id.cover_btn));
        // The updater is stored only after opening, so row 0 can switch to delete only if the
        // refresh reloads the state.
        storeUpdater(2, "ausgabe2", "2016-01-15T10:00");
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout);
        refreshListener(activity).onRefresh();
        waitFor(() -> "L\u00f6schen".equals(text(row(activity, 0), R.id.cover_btn)));
        // The spinner must have stopped once the reload has finished.
        assertFalse(refresh.isRefreshing());
    }

    /**
     * A row the list recycles for another position leaves the presenter it showed before, so that
     * presenter's download no longer reaches it.
     */
    @Test
    public void recycledRowLeavesItsOldPresenter() throws Exception {
        EditionActivity activity = openArchive();
        EditionPresenter presenter = fragment(activity).getPresenter();
        CoverView row = (CoverView) row(activity, 0);
        // Binds row 0's view to position 3, as a recycle would. Presenter 0 must drop the view and
        // presenter 3 take it.
        presenter.add(row, 3, edition(activity, 3));
        assertNull(presenter.getDownloadPresenter(0).getView());
        assertSame(row, presenter.getDownloadPresenter(3).getView());
        assertEquals("Sonderheft – Saisonkalender", text(row, R.id.cover_title));
    }

    private EditionActivity openArchive() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Drops anything the main screen started during setup, so the next intent read is the
        // archive click's.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.btn_archive).performClick();
        controller = Robolectric.buildActivity(EditionActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        EditionActivity activity = controller.get();
        // Five children means the header and all four edition rows are bound.
        waitFor(() -> list(activity).getChildCount() == 5);
        return activity;
    }

    private static EditionActivityFragment fragment(EditionActivity activity) {
        return (EditionActivityFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentView);
    }

    private static SwipeRefreshLayout.OnRefreshListener refreshListener(EditionActivity activity) {
        return fragment(activity); // the listener the fragment gives its SwipeRefreshLayout
    }

    private static RecyclerView list(Activity activity) {
        // The list and the fragment container share the id contentView. The lookup therefore
        // starts inside the swipe layout to reach the RecyclerView and not the container.
        return (RecyclerView) activity.findViewById(R.id.swipe_refresh_layout).findViewById(R.id.contentView);
    }

    private static View row(Activity activity, int position) {
        // Adds one for the header. findViewHolderForAdapterPosition gives null for a position not
        // laid out, which the tall screen avoids.
        return list(activity).findViewHolderForAdapterPosition(position + 1).itemView;
    }

    private static Edition edition(EditionActivity activity, int position) {
        return fragment(activity).getData().get(position);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static boolean shows(View view, String text) {
        // Searches the view tree depth-first for a TextView whose whole text equals the given one;
        // partial matches do not count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private String editionLoaded() {
        // Mode 0 is private, and "Cover" comes back when no key is stored.
        return app.getSharedPreferences("wissen", 0).getString("edition_loaded", "Cover");
    }

    private void storeUpdater(int id, String edition, String lastUpdate) throws Exception {
        // Stores an updater row whose date the archive compares with the catalogue. For example,
        // id 7 with 2016-01-01T10:00 is older and reads as an update.
        data.getUpdaterData().createOrUpdate(new Updater(id, date(lastUpdate), edition, edition, "/" + edition + ".png"));
    }

    private static Date date(String value) throws Exception {
        // Parses local times such as 2016-01-15T10:00 in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm").parse(value);
    }

    private static void idle() {
        // Runs every task queued on the main looper so posted UI updates take effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls for up to 20 seconds. Each round checks the condition, fails with "timed out" past
        // the deadline, runs queued main-thread work, and sleeps 20 ms so background downloads can
        // progress. A condition that is already true returns without idling.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(20);
        }
    }
}
