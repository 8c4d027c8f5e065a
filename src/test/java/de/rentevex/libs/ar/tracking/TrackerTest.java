/*
 * Robolectric tests that click through the real screens and then read the requests the
 * StandInServer recorded as JSON objects. The screens are the main menu, course search, edition
 * archive and privacy page. The server is shared by the whole class, so each test first notes how
 * many requests exist and inspects only later ones. Navigation uses start, which takes each
 * started intent in turn, and all waiting idles the main looper. The tests check that the privacy
 * choice decides whether events are sent. They also check that events after the first are held
 * until the root screen pauses.
 */
package de.rentevex.libs.ar.tracking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.iangclifton.android.floatlabel.FloatLabel;

import de.dorleto.android.wissen.App;
import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.StandInServer;
import de.dorleto.android.wissen.ui.PrivacyActivity;
import de.dorleto.android.wissen.ui.course.CourseMainActivity;
import de.dorleto.android.wissen.ui.edition.EditionActivity;
import de.dorleto.android.wissen.ui.main.MainActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Usage statistics from the app's screens to the analytics stand-in, following the user's choice.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest {

    /**
     * A class rule: App builds the analytics service from the endpoint property before a method
     * rule would set it.
     */
    @ClassRule public static final StandInServer server = new StandInServer();

    @Test
    public void allowedSearchAndDownloadReachTheAnalyticsServer() throws Exception {
        // Requests from earlier tests stay recorded, so this index marks where this test's
        // requests begin.
        int before = server.recorded().size();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        search(main, "10115");
        download(main);

        // Expects a POST carrying the search event and a GET for the download; find picks each one
        // by method, whatever their order.
        List<JsonObject> sent = awaitRecorded(before, 2);
        JsonObject post = find(sent, "POST");
        assertEquals("/statistik/statisticraw", post.get("path").getAsString());
        JsonObject event = post.getAsJsonObject("body").getAsJsonArray("trackingList").get(0).getAsJsonObject();
        assertEquals("Kurse", event.get("modul").getAsString());
        assertEquals("search", event.get("event").getAsString());
        assertEquals("zipCity: 10115", event.get("options").getAsString());
        assertEquals("/statistik/download/productId/1/ausgabeId/2/system/android/key/API_KEY_PLACEHOLDER",
                find(sent, "GET").get("path").getAsString());
    }

    @Test
    public void refusedSendsNothingAcrossARestartUntilAgreedAgain() throws Exception {
        int before = server.recorded().size();
        // Refuses, then runs App.onCreate again to act as an app restart. The search and download
        // that follow must send nothing.
        privacy(R.id.privacy_refuse);
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        search(main, "10115");
        download(main);
        privacy(R.id.privacy_agree);
        search(main, "50667");

        // Only the search made after agreeing again arrives, as one request with one event, so
        // nothing done while refused was kept for later.
        List<JsonObject> sent = awaitRecorded(before, 1);
        assertEquals(1, sent.size());
        assertEquals(1, sent.get(0).getAsJsonObject("body").getAsJsonArray("trackingList").size());
        assertEquals("zipCity: 50667", sent.get(0).getAsJsonObject("body").getAsJsonArray("trackingList")
                .get(0).getAsJsonObject().get("options").getAsString());
    }

    @Test
    public void laterEventsWaitForThePauseOfTheRootScreenAndGoInOneBatch() throws Exception {
        int before = server.recorded().size();
        ActivityController<MainActivity> root = Robolectric.buildActivity(MainActivity.class).setup();
        search(root.get(), "10115");
        // The first search is sent on its own. The two after it must be held until the root screen
        // pauses.
        awaitRecorded(before, 1);
        search(root.get(), "20095");
        search(root.get(), "80331");
        root.pause();

        List<JsonObject> sent = awaitRecorded(before, 2);
        // The second request carries both held searches in one trackingList.
        assertEquals(2, sent.get(1).getAsJsonObject("body").getAsJsonArray("trackingList").size());
    }

    private static void search(MainActivity main, String zip) {
        main.findViewById(R.id.btn_course).performClick();
        CourseMainActivity course = start(main, CourseMainActivity.class);
        // Marks the course screen as not the task root, so that only MainActivity's pause counts
        // as the root screen's pause.
        shadowOf(course).setIsTaskRoot(false);
        ((FloatLabel) course.findViewById(R.id.edit_course_zip)).getEditText().setText(zip);
        course.findViewById(R.id.button_course_search).performClick();
        idle();
    }

    /**
     * Loads the archive's first edition (ausgabe2) and waits until its row shows it as loaded.
     */
    private static void download(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.btn_archive).performClick();
        EditionActivity archive = start(main, EditionActivity.class);
        shadowOf(archive).setIsTaskRoot(false);
        // The archive's rows appear after an asynchronous load, so the button may not exist yet.
        await(() -> archive.findViewById(R.id.cover_btn) != null);
        TextView button = (TextView) archive.findViewById(R.id.cover_btn);
        button.performClick();
        // contentEquals compares against whatever CharSequence type the TextView holds.
        await(() -> "L\u00f6schen".contentEquals(button.getText()));
    }

    private static void privacy(int button) {
        // Builds a separate MainActivity only to reach the privacy page through its menu item and
        // click the given button.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.datenschutz);
        start(main, PrivacyActivity.class).findViewById(button).performClick();
    }

    /**
     * getNextStartedActivity takes the started intent off the queue, so every click that starts a
     * screen needs exactly one start call. The class check fails if a different screen was
     * started.
     */
    private static <T extends Activity> T start(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * recorded() can throw a checked exception, which BooleanSupplier cannot, so it is wrapped.
     * Each poll rebuilds the list from index before onward, and the method returns as soon as at
     * least count requests are there, possibly more.
     */
    private static List<JsonObject> awaitRecorded(int before, int count) throws Exception {
        List<JsonObject> sent = new ArrayList<>();
        await(() -> {
            try {
                List<JsonObject> all = server.recorded();
                sent.clear();
                sent.addAll(all.subList(before, all.size()));
                return sent.size() >= count;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return sent;
    }

    /**
     * Returns the first request with that method; if none matches, the error lists every request
     * for diagnosis.
     */
    private static JsonObject find(List<JsonObject> requests, String method) {
        for (JsonObject request : requests) {
            if (request.get("method").getAsString().equals(method)) {
                return request;
            }
        }
        throw new AssertionError("no " + method + " in " + requests);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before the deadline, so a condition already true returns at
        // once. Otherwise each round idles the looper and sleeps 50 ms, failing after about 30000
        // ms.
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean(); Thread.sleep(50)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
        }
    }

    private static void idle() {
        // Runs the tasks posted to the main looper, which Robolectric does not run by itself, such
        // as results delivered from background work.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
