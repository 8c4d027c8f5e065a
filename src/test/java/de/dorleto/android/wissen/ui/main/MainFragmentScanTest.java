/*
 * Tests the scan button on the main screen. A click downloads the cover package from the server
 * with visible progress, unpacks it into the "ar" folder of external files and then starts the
 * scanner; an unreachable server or a package that cannot be stored instead ends in an error
 * message and the button accepting clicks again. The load does not finish inside the click, so the
 * tests poll with waitFor, which sleeps and idles the main looper between checks. shows looks
 * through the window's views for a visible TextView with the given text.
 */
package de.dorleto.android.wissen.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.StandInServer;
import de.dorleto.android.wissen.ui.ar.ArActivity;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.io.File;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The scan button of the main screen: the cover package download and the scanner it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentScanTest {

    /**
     * The error text the tests expect on screen after a failed load.
     */
    private static final String ERROR = "Fehler beim Laden der Daten.";

    @Rule public final StandInServer server = new StandInServer();

    @Test
    public void scanLoadsTheCoverPackageWithProgressAndOpensTheScannerWithItsHint() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.btn_scan).performClick();
        // Uses peek so the intent stays queued for getNextStartedActivity below.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent scanner = shadowOf(main).getNextStartedActivity();
        assertEquals(ArActivity.class.getName(), scanner.getComponent().getClassName());
        // progress was shown; its last values may arrive after the load's end and are not shown
        assertTrue(((NumberProgressBar) main.findViewById(de.rentevex.libs.ar.R.id.progress_bar)).getProgress() > 0);
        // The progress layout is hidden again once the load has ended.
        assertEquals(View.GONE, main.findViewById(R.id.mainProgressLayout).getVisibility());
        // The package is unpacked under the "ar" folder of the external files directory; the JSON
        // file and the tracking data show that it got there.
        File ar = new File(main.getExternalFilesDir(null), "ar");
        assertTrue(new File(ar, "cover.json").isFile());
        assertTrue(new File(ar, "cover/TrackingData/Tracking.xml").isFile());

        ArActivity arActivity = Robolectric.buildActivity(ArActivity.class, scanner).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The scanner opened with this intent shows its hint.
        assertTrue(shows(arActivity, "Scannen Sie den Titel des Hefts, um eine Ausgabe zu laden."));
    }

    @Test
    public void scanWithTheServerDownShowsTheErrorAndTheButtonWorksAgain() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port, and closing the socket leaves a port nothing listens
        // on, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Set before the click, so the package download goes to the closed port.
        System.setProperty("wissen.ar.url", "http://127.0.0.1:" + closedPort + "/");
        MainActivity main = startMain();
        View progress = main.findViewById(R.id.btn_scan).findViewById(de.rentevex.libs.ar.R.id.progress_launch);

        main.findViewById(R.id.btn_scan).performClick();
        // Progress shows at once on the click, before the load fails.
        assertEquals(View.VISIBLE, progress.getVisibility());
        waitFor(() -> shows(main, ERROR));

        assertTrue(shows(main, ERROR));
        // A failed load starts no scanner.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(View.GONE, progress.getVisibility());
        main.findViewById(R.id.btn_scan).performClick();
        // A second click is accepted and shows the progress again.
        assertEquals(View.VISIBLE, progress.getVisibility());
        // lets the click listener take clicks again, in later tests too
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCoverPackageThatCannotBeStoredEndsInTheErrorAfterItsRetries() throws Exception {
        MainActivity main = startMain();
        // a file where the package folder belongs makes every unpacking fail
        assertTrue(new File(main.getExternalFilesDir(null), "ar").createNewFile());

        main.findViewById(R.id.btn_scan).performClick();
        // Waits for either outcome, so if the scanner opens instead the test fails now rather than
        // after the full wait.
        waitFor(() -> shows(main, ERROR) || shadowOf(main).peekNextStartedActivity() != null);

        assertTrue(shows(main, ERROR));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Before
    public void forgetCroutonsOfEarlierTests() {
        // Crouton queues its messages in a static manager that outlives each test's looper
        Crouton.cancelAllCroutons();
    }

    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).getNextStartedActivity(); // the helper, opened on the first start
        return main;
    }

    /**
     * Waits at most 1200 times 25 ms, about 30 seconds, and does not fail on timeout; the callers
     * assert afterwards.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Searches from the window's decor view, so messages added over the content, such as croutons,
     * are found too.
     */
    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first: a TextView whose text has the same characters as the argument counts only if it
     * is shown, meaning it and its ancestors are visible and attached; otherwise every child of a
     * ViewGroup is searched and false comes back if none matches.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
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
