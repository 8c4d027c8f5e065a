/*
 * Robolectric tests of the stretching screen. After EditionDownload fetches the edition, the
 * screen opened with the debug action lists three exercises, and clicking one starts
 * MotionDetailActivity, which loads that exercise's HTML page from the app's external files
 * directory. When nothing has been downloaded, the list screen and the detail screen each show
 * their empty view instead.
 */
package de.dorleto.android.wissen.ui.motion;

import static de.dorleto.android.wissen.ui.motion.TrainingListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import de.dorleto.android.wissen.EditionDownload;
import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.StandInServer;
import de.dorleto.android.wissen.ui.test.SampleEditions;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StretchActivityTest {

    @Rule
    public final StandInServer server = new StandInServer();

    @Test
    public void stretchingListsTheEditionsExercisesAndOneOpensItsDetail() {
        // The edition must be on disk before setup, because the item count is checked right after
        // setup with no idling in between.
        EditionDownload.download("Ausgabe 2 – Bewegung");
        StretchActivity stretch = Robolectric.buildActivity(StretchActivity.class, SampleEditions.debugAction("Stretchen")).setup().get();
        RecyclerView list = (RecyclerView) stretch.findViewById(R.id.content_list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, stretch.findViewById(R.id.content_empty).getVisibility());
        // getChildAt indexes laid-out row views, so this needs setup to have laid out the list;
        // index 1 is the second row.
        assertEquals("Oberschenkeldehnung", text(list.getChildAt(1), R.id.exercise_text));

        list.getChildAt(1).performClick();
        // performClick only records the intent; getNextStartedActivity hands it over, so the
        // detail screen is built from exactly what the list sent.
        MotionDetailActivity detail = Robolectric.buildActivity(MotionDetailActivity.class,
                shadowOf(stretch).getNextStartedActivity()).setup().get();
        assertEquals("Oberschenkeldehnung", text(detail.getWindow().getDecorView(), R.id.motion_detail_name));
        assertEquals("file://" + RuntimeEnvironment.getApplication().getExternalFilesDir(null) + "/ar/ausgabe2/Html/dehnen_oberschenkel.html",
                shadowOf((WebView) detail.findViewById(R.id.motion_detail_web)).getLastLoadedUrl());
    }

    @Test
    public void missingStretchingOrExerciseFileShowsTheEmptyState() {
        // Opened through newIntent rather than the debug action, and with no download, so the
        // edition's files are absent.
        StretchActivity stretch = Robolectric.buildActivity(StretchActivity.class,
                StretchActivity.newIntent(RuntimeEnvironment.getApplication(), "ausgabe2", false)).setup().get();
        assertEquals(0, ((RecyclerView) stretch.findViewById(R.id.content_list)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, stretch.findViewById(R.id.content_empty).getVisibility());

        // The page path points at a file that was never downloaded, so the detail screen must hide
        // the web view and show its empty view.
        MotionDetailActivity detail = Robolectric.buildActivity(MotionDetailActivity.class, MotionDetailActivity.newIntent(
                RuntimeEnvironment.getApplication(), "Wadendehnung", "ausgabe2/Html/dehnen_wade.html")).setup().get();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.motion_detail_empty).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.motion_detail_web).getVisibility());
    }
}
