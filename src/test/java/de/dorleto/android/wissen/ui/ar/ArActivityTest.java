/*
 * Drives the AR scanner through Robolectric, starting from the main screen's scan button. Tests
 * stand in for the camera by handing tracking values straight to the activity's SDK callback
 * handler and by touching the middle of the screen. They then check the cover offer dialog, the
 * overlay views in the main container, the intents started and the SDK's tracking configuration.
 * All helpers share the main looper and idle it after each simulated input, so posted UI work has
 * run before any assertion. Edition downloads come from the server rule, and waiting helpers mix
 * real sleeps with idling.
 */
package de.dorleto.android.wissen.ui.ar;

import static de.dorleto.android.wissen.EditionDownload.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.metaio.sdk.jni.TrackingValues;
import com.metaio.sdk.jni.TrackingValuesVector;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.StandInServer;
import de.dorleto.android.wissen.media.AudioPlaybackService;
import de.dorleto.android.wissen.ui.main.MainActivity;
import de.dorleto.android.wissen.ui.motion.StretchActivity;
import de.dorleto.android.wissen.ui.slider.SliderFullActivity;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.rentevex.libs.ar.gson.ArConfigDeserializer;
import de.rentevex.libs.ar.io.ExternalStorageManager;
import de.rentevex.libs.ar.model.ArConfig;
import de.rentevex.libs.ar.model.ImageTrackingEvent;
import de.rentevex.libs.ar.slider.SlideShowAdapter;
import de.rentevex.libs.base.views.slider.AutoSlideViewPager;

import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The AR scanner opened by the main screen's scan button; the camera's part is played by handing
 * tracking values to the app's SDK callback and by touching the surface.
 */
@RunWith(RobolectricTestRunner.class)
public class ArActivityTest {

    /**
     * Ends with a dot, so appending a screen name such as "ui.WebActivity" gives both the intent
     * action and the activity class name that controller actions expect.
     */
    private static final String PKG = "de.dorleto.android.wissen.";

    /**
     * Serves the edition data that each tap on an offer's download button fetches.
     */
    @Rule public final StandInServer server = new StandInServer();

    @Before
    public void forgetCroutonsOfEarlierTests() {
        // The Crouton queue is static and outlives a single test, so croutons queued by an earlier
        // test could still be showing here.
        Crouton.cancelAllCroutons();
    }

    @Test
    public void aScannedCoverOffersItsDownloadAndLoadsItsEditionOnceDownloaded() throws Exception {
        ArActivity ar = openScanner();
        track(ar, "cover_ausgabe2", 1, true);
        DialogFragment offer = offer(ar);
        assertTrue(shows(offer.getView(), "Ausgabe 2 – Bewegung"));
        // tapAndWait returns only when the dialog is gone and the loader is hidden, so the edition
        // has finished loading before the checks that follow.
        tapAndWait(ar, offer.getView().findViewById(de.rentevex.libs.ar.R.id.cover_btn));
        assertNull(offer(ar));
        assertTrue(ar.getSdk().getTrackingConfiguration().endsWith("ar/ausgabe2/TrackingData/TrackingAusgaben.xml"));

        // The id is 4 here because ausgabe2's merged tracking is now loaded, and it numbers this
        // cover differently from the cover tracking.
        download(ar, "cover_ausgabe7", 4);
        assertTrue(ar.getSdk().getTrackingConfiguration().endsWith("ar/ausgabe7/TrackingData/TrackingAusgaben.xml"));
        // the cover of a downloaded edition, tracked as the merged tracking of ausgabe7 numbers it
        track(ar, "cover_ausgabe2", 4, true);
        assertNull(offer(ar));
        assertTrue(ar.getSdk().getTrackingConfiguration().endsWith("ar/ausgabe2/TrackingData/TrackingAusgaben.xml"));
    }

    @Test
    public void trackedPagesShowTheirOverlaysAndTouchedGeometriesRunTheirActions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric binds no real services by itself; this makes a bindService call for
        // AudioPlaybackService receive the binder of a real service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioPlaybackService.class),
                Robolectric.setupService(AudioPlaybackService.class).onBind(null));
        ArActivity ar = openScanner();
        download(ar, "cover_ausgabe2", 1);

        track(ar, "ausgabe2_seite2", 2, true);
        // The image overlay of the tracked page is the first child added to the main container.
        View image = ((ViewGroup) ar.findViewById(de.rentevex.libs.ar.R.id.main)).getChildAt(0);
        touch(ar);
        assertTrue(shows(((DialogFragment) ar.getFragmentManager().findFragmentByTag("ar_dialog")).getView(), "Bewegung im Alltag"));
        image.performClick();
        // getNextStartedActivity removes the intent from the queue, so each later call returns
        // only activities started after it.
        Intent web = shadowOf(ar).getNextStartedActivity();
        assertEquals(PKG + "ui.WebActivity", web.getAction());
        assertEquals("/Html/trinken.html", web.getStringExtra("file"));

        // The old page is lost first; track then idles a full second so its overlays have slid out
        // before page 1 is tracked.
        track(ar, "ausgabe2_seite2", 2, false);
        track(ar, "ausgabe2_seite1", 1, true);
        touch(ar);
        Intent stretch = shadowOf(ar).getNextStartedActivity();
        // The intent carries only an action, so it is resolved through the package manager to
        // check which activity it reaches.
        assertEquals(StretchActivity.class.getName(), ar.getPackageManager().resolveActivity(stretch, 0).activityInfo.name);
        Activity screen = Robolectric.buildActivity(StretchActivity.class, stretch).setup().get();
        // A hidden empty view shows that StretchActivity found content for the intent it was
        // given.
        assertEquals(View.GONE, screen.findViewById(R.id.content_empty).getVisibility());

        download(ar, "cover_ausgabe12", 6);
        track(ar, "ausgabe12_seite1", 1, true);
        // The slider is looked up inside the main container, since it is added there as an overlay
        // of the tracked page.
        AutoSlideViewPager slider = find(ar.findViewById(de.rentevex.libs.ar.R.id.main), AutoSlideViewPager.class);
        slider.findViewById(de.rentevex.libs.ar.R.id.action_button).performClick();
        Intent full = shadowOf(ar).getNextStartedActivity();
        assertEquals(SliderFullActivity.class.getName(), full.getComponent().getClassName());
        screen = Robolectric.buildActivity(SliderFullActivity.class, full).setup().get();
        assertTrue(shows(screen.findViewById(R.id.view_pager), "Spargel und Rhabarber"));
        track(ar, "ausgabe12_seite1", 1, false);
        // Losing the page and idling for a second removes the slider again.
        assertNull(find(ar.findViewById(de.rentevex.libs.ar.R.id.main), AutoSlideViewPager.class));

        download(ar, "cover_ausgabe7", 4);
        // the page's sound cannot be played here (no media data): the page still works
        track(ar, "ausgabe7_seite2", 2, true);
        touch(ar);
        assertEquals(PKG + "ui.test.TestRelaxationActivity", shadowOf(ar).getNextStartedActivity().getAction());
        track(ar, "ausgabe7_seite3", 3, true);
        assertTrue(shows(ar.findViewById(de.rentevex.libs.ar.R.id.main), "Atemübung"));
    }

    @Test
    public void pagesTrackedOneAfterTheOtherBeforeTheScreenUpdatesShowTheirOwnOverlays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioPlaybackService.class),
                Robolectric.setupService(AudioPlaybackService.class).onBind(null));
        ArActivity ar = openScanner();
        download(ar, "cover_ausgabe7", 4);
        // page 3 and then page 2 are reported before the screen runs the overlay of page 3
        TrackingValuesVector page3 = new TrackingValuesVector();
        page3.add(new TrackingValues("ausgabe7_seite3", "sensor", 3, "", true, 0.8f));
        ar.getMetaioSDKCallbackHandler().onTrackingEvent(page3);
        TrackingValuesVector page2 = new TrackingValuesVector();
        page2.add(new TrackingValues("ausgabe7_seite2", "sensor", 2, "", true, 0.8f));
        ar.getMetaioSDKCallbackHandler().onTrackingEvent(page2);
        // A single idle runs the UI work posted for both events.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(ar.findViewById(de.rentevex.libs.ar.R.id.main), "Atemübung"));
    }

    @Test
    public void switchingBackToTheCoverLeavesNoOverlaysOfTheEditionBefore() throws Exception {
        ArActivity ar = openScanner();
        download(ar, "cover_ausgabe2", 1);
        // The preference decides which tracking loadDataFromMain loads. commit() writes at once,
        // so the value is in place before the load.
        RuntimeEnvironment.getApplication().getSharedPreferences("wissen", Context.MODE_PRIVATE)
                .edit().putString("edition_loaded", "Cover").commit();
        ar.loadDataFromMain();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ar.getSdk().getTrackingConfiguration().endsWith("ar/cover/TrackingData/Tracking.xml"));
        track(ar, "ausgabe2_seite2", 2, true);
        assertEquals(0, ((ViewGroup) ar.findViewById(de.rentevex.libs.ar.R.id.main)).getChildCount());
    }

    @Test
    public void aSlideTextWithNothingAfterTheSeparatorShowsAnEmptyRightText() throws Exception {
        ArActivity ar = openScanner();
        List<String> images = Arrays.asList("Slides/fruehling.png");
        List<String> texts = Arrays.asList("Frühling|");
        // Builds one slider page directly in the main container, without any tracked page.
        View page = new SlideShowAdapter(ar, images, texts, new ExternalStorageManager(ar.getApplication()), true, "ausgabe12")
                .instantiatePageItem((ViewGroup) ar.findViewById(de.rentevex.libs.ar.R.id.main), 0);
        assertEquals("Frühling", ((TextView) page.findViewById(de.rentevex.libs.ar.R.id.subtitle_left)).getText().toString());
        assertEquals("", ((TextView) page.findViewById(de.rentevex.libs.ar.R.id.subtitle_right)).getText().toString());

        // the full-size slide show, as a tap on the slider opens it
        Intent full = new Intent(ar, SliderFullActivity.class)
                .putStringArrayListExtra("images", new ArrayList<>(images))
                .putStringArrayListExtra("text", new ArrayList<>(texts))
                .putExtra("edition", "ausgabe12");
        Activity screen = Robolectric.buildActivity(SliderFullActivity.class, full).setup().get();
        assertTrue(shows(screen.findViewById(R.id.view_pager), "Frühling"));
    }

    @Test
    public void thePanelListsTheDownloadedEditionsAndSwitchesBetweenThem() throws Exception {
        ArActivity ar = openScanner();
        download(ar, "cover_ausgabe2", 1);
        download(ar, "cover_ausgabe7", 4);
        RecyclerView list = (RecyclerView) ar.findViewById(de.rentevex.libs.ar.R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView title = (TextView) ar.findViewById(de.rentevex.libs.ar.R.id.edition);
        assertEquals("Ausgabe 7 – Entspannung", title.getText().toString());

        tapAndWait(ar, ar.findViewById(de.rentevex.libs.ar.R.id.expand_more));
        // Row 0 is ausgabe2, the edition downloaded first.
        tapAndWait(ar, list.findViewHolderForAdapterPosition(0).itemView);

        assertEquals("Ausgabe 2 – Bewegung", title.getText().toString());
        assertTrue(ar.getSdk().getTrackingConfiguration().endsWith("ar/ausgabe2/TrackingData/TrackingAusgaben.xml"));
        // only the preloaded geometry of ausgabe2 is left in the scene
        assertEquals(1, ar.getSdk().getLoadedGeometries().size());
        assertFalse(ar.isShowLoader());
    }

    @Test
    public void onlyATrackedCatalogueCoverNameOffersAnEdition() throws Exception {
        ArActivity ar = openScanner();
        track(ar, "ausgabe2_seite1", 1, true);
        // a lost cover; the first event without quality after loading is dropped in any case
        track(ar, "cover_ausgabe2", 1, false);
        track(ar, "cover_ausgabe2", 1, false);
        track(ar, "cover_ausgabe", 1, true);
        assertNull(offer(ar));
        track(ar, "cover_ausgabe12", 4, true);
        assertTrue(shows(offer(ar).getView(), "Sonderheft – Saisonkalender"));
    }

    @Test
    public void anEditionWithoutMergedTrackingLoadsTheCoverTracking() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("wissen", Context.MODE_PRIVATE)
                .edit().putString("edition_loaded", "ausgabe10").commit();
        ArActivity ar = openScanner();
        assertTrue(ar.getSdk().getTrackingConfiguration().endsWith("ar/cover/TrackingData/Tracking.xml"));
        assertTrue(ar.getSdk().getLoadedGeometries().isEmpty());
    }

    @Test
    public void everyControllerActionOfTheSampleEditionsOpensTheScreenItNames() throws Exception {
        Gson gson = new GsonBuilder().registerTypeAdapter(ArConfig.class, new ArConfigDeserializer()).create();
        List<String> names = new ArrayList<>();
        for (String edition : new String[]{"ausgabe2", "ausgabe7", "ausgabe10", "ausgabe12"}) {
            // try-with-resources closes each reader even if parsing fails.
            try (Reader in = new FileReader("stubs/server/data/ar/" + edition + "/Config/config.json")) {
                for (ArConfig.Asset asset : gson.fromJson(in, ArConfig.class).assets.values()) {
                    if (asset.touched != null && asset.touched.action.equals("controller")) {
                        names.add(asset.touched.name);
                    }
                    if (asset.trackingevent instanceof ImageTrackingEvent) {
                        names.add(((ImageTrackingEvent) asset.trackingevent).name);
                    }
                }
            }
        }
        // Pins the number of collected names, so an entry added to or lost from a config fails
        // here.
        assertEquals(13, names.size());
        for (String name : names) {
            // Each name, used as an action with PKG in front, must resolve to the activity whose
            // class name is that same string.
            ResolveInfo screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(new Intent(PKG + name), 0);
            assertEquals(PKG + name, screen.activityInfo.name);
        }
    }

    /**
     * Opens the scanner the way a user does: starts MainActivity, clicks scan, waits for the start
     * intent and builds ArActivity from it.
     */
    private static ArActivity openScanner() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).getNextStartedActivity(); // the helper, opened on the first start
        main.findViewById(R.id.btn_scan).performClick();
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        ArActivity ar = Robolectric.buildActivity(ArActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return ar;
    }

    /** Tracking values of one target, handed to the callback the app gives the SDK. */
    private static void track(ArActivity ar, String cosName, int cosId, boolean tracked) {
        TrackingValuesVector poses = new TrackingValuesVector();
        // A tracked target gets quality 0.8, a lost one 0.
        poses.add(new TrackingValues(cosName, "sensor", cosId, "", tracked, tracked ? 0.8f : 0f));
        ar.getMetaioSDKCallbackHandler().onTrackingEvent(poses);
        // overlays of a lost target slide out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(tracked ? 0 : 1));
    }

    /** Scans the cover of an edition that is not downloaded and downloads it from the offer. */
    private static void download(ArActivity ar, String cover, int cosId) throws InterruptedException {
        track(ar, cover, cosId, true);
        tapAndWait(ar, offer(ar).getView().findViewById(de.rentevex.libs.ar.R.id.cover_btn));
    }

    private static DialogFragment offer(ArActivity ar) {
        // Returns null while no offer dialog is shown.
        return (DialogFragment) ar.getFragmentManager().findFragmentByTag("cover_dialog");
    }

    /**
     * The wait ends only when the offer is gone and the loader is hidden. On timeout it returns
     * quietly, and the assertions that follow report the failure.
     */
    private static void tapAndWait(ArActivity ar, View view) throws InterruptedException {
        view.performClick();
        waitFor(() -> offer(ar) == null && !ar.isShowLoader());
    }

    /**
     * Presses and releases, 50 ms apart, at the centre of the decor view, where the tests expect
     * the tracked page's touchable geometry to lie.
     */
    private static void touch(ArActivity ar) {
        View root = ar.getWindow().getDecorView();
        float x = root.getWidth() / 2f;
        float y = root.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks the condition before each pass and gives up after 1200 × 25 ms = 30 s of sleeping.
     * Each real sleep gives time to work that idling the main looper alone does not advance.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals the given string
     * exactly. contentEquals also compares styled text by its characters.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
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
}
