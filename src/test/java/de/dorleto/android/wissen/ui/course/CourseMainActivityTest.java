/*
 * Drives the course search from the main screen's course button through to the course list and
 * detail screens, against the server rule that answers the app's requests and records them. Each
 * test opens the course screen and triggers a search by zip or by device location. It then builds
 * the list activity from the intent the search started and waits until its rows show the expected
 * courses or empty state. The helpers open, search or geoSearch, and list run in that order,
 * because each step takes the intent the previous screen started.
 */
package de.dorleto.android.wissen.ui.course;

import static de.dorleto.android.wissen.ui.aokcenter.AokCenterMainActivityTest.await;
import static de.dorleto.android.wissen.ui.aokcenter.AokCenterMainActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.iangclifton.android.floatlabel.FloatLabel;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.StandInServer;
import de.dorleto.android.wissen.ui.main.MainActivity;
import de.dorleto.android.wissen.views.SuperRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


/**
 * The course screen as the main screen's course button opens it, against the stand-in portal
 * (6 courses, 4 course regions); the courses found open in CourseListActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CourseMainActivityTest {

    @Rule public final StandInServer server = new StandInServer();

    @Test
    public void zipSearchListsTheCoursesFoundAndIsTracked() throws Exception {
        // The zip prefix "10" matches two courses, and their rows show name and a three-line
        // address.
        Activity list = search(open(), "10");
        RecyclerView rows = rows(list);
        await(() -> rows.getChildCount() == 2);
        assertTrue(shows(rows.getChildAt(0), "Rückenfit") && shows(rows.getChildAt(0), "Sportzentrum Mitte\nBeispielstraße 30\n10115 Berlin"));
        assertTrue(shows(rows.getChildAt(1), "Progressive Muskelentspannung"));
        // A zip search has no search point, so no row may show a distance line.
        assertFalse(shows(rows, "km vom Suchort"));
        // The search button's tracker call reaches the analytics server.
        await(() -> tracked("zipCity: 10"));
    }

    @Test
    public void anEmptyZipIsSearchedAsTypedAndShowsTheEmptyState() throws Exception {
        // An empty zip is passed on unchanged rather than rejected on the course screen. The list
        // screen opens and must end in the no-courses state.
        Activity list = search(open(), "");
        await(() -> shows(list.findViewById(R.id.course_list_content), list.getString(R.string.course_none)));
        assertEquals(0, rows(list).getAdapter().getItemCount());
    }

    @Test
    public void locationSearchListsTheNearestCoursesWithTheirDistance() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granting the permission and simulating a fix on the shadow location manager gives the
        // geo search a known point near Potsdam.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location potsdam = new Location(LocationManager.GPS_PROVIDER);
        potsdam.setLatitude(52.40);
        potsdam.setLongitude(13.07);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(potsdam);
        Activity list = geoSearch(open());
        RecyclerView rows = rows(list);
        // All six courses come back for a location search. Waiting for a laid-out child as well
        // avoids reading row 0 before it is bound.
        await(() -> rows.getAdapter().getItemCount() == 6 && rows.getChildCount() > 0);
        // The nearest course comes first, with its distance from the point given to two decimals.
        assertTrue(shows(rows.getChildAt(0), "Nordic Walking für Einsteiger") && shows(rows.getChildAt(0), "2.61 km vom Suchort"));
        // Scrolling to the last position binds the sixth row, so its title can appear in the view
        // tree.
        rows.scrollToPosition(5);
        await(() -> shows(rows, "Yoga sanft"));
    }

    @Test
    public void withoutLocationPermissionTheEmptyStateSaysTheLocationIsUnknown() throws Exception {
        // No permission is granted here, so the list shows the location-unknown message instead of
        // courses.
        Activity list = geoSearch(open());
        await(() -> shows(list.findViewById(R.id.course_list_content), list.getString(R.string.location_unknown)));
    }

    @Test
    public void aCourseOpensItsDetailWithTheActionsItHasDataFor() throws Exception {
        // The full zip 10627 narrows the result to one course, whose row starts the detail screen.
        Activity list = search(open(), "10627");
        RecyclerView rows = rows(list);
        await(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        // The row's click starts the detail screen, and building it from that same intent hands
        // the course over as the app does.
        Intent intent = shadowOf(list).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        assertEquals("Progressive Muskelentspannung", text(detail, R.id.courseDetailTitle));
        assertEquals("Gesundheitshaus Charlottenburg\nMusterdamm 2\n10627 Berlin", text(detail, R.id.courseDetailAddress));
        assertEquals("Tel.: 030 8765431\n", text(detail, R.id.courseDetailContact));
        assertTrue(text(detail, R.id.courseDetailDescribe).startsWith("Acht Termine"));
        // Dial, mail (no address for this course, so disabled), navigate.
        ViewGroup actions = (ViewGroup) detail.findViewById(R.id.actionLayout);
        assertFalse(actions.getChildAt(1).isEnabled());
        actions.getChildAt(0).performClick();
        // The dial action starts an intent with a tel: URI of the listed number. Decoding turns
        // its percent escapes back into spaces.
        assertEquals("tel:030 8765431", Uri.decode(shadowOf(detail).getNextStartedActivity().getDataString()));
        actions.getChildAt(2).performClick();
        // Navigation uses a geo: URI with a 0,0 point and a query built from street and zip-city,
        // so the address itself is searched.
        assertEquals("geo:0,0?q=Musterdamm 2, 10627 Berlin", Uri.decode(shadowOf(detail).getNextStartedActivity().getDataString()));
    }

    @Test
    public void aCourseRegionOpensItsPageAfterConfirmation() throws Exception {
        CourseMainActivity activity = open();
        RecyclerView rows = ((SuperRecyclerView) activity.findViewById(R.id.base_list)).getRecyclerView();
        // The course screen itself lists four course regions, and the first row is tapped once it
        // is bound.
        await(() -> rows.getAdapter().getItemCount() == 4 && rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets work queued by the dialog button finish before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.org/gesundheitskurse/berlin-brandenburg", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** The screen the main screen's course button opens. */
    private static CourseMainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Running queued main-thread work first lets the main screen finish setting up before its
        // button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn_course).performClick();
        // The button starts the course screen, and its intent is used to build that screen so it
        // gets exactly what the app passed.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(CourseMainActivity.class, intent).setup().get();
    }

    /** Types the zip, searches and returns the list screen the search opens. */
    private static Activity search(CourseMainActivity activity, String zip) {
        ((FloatLabel) activity.findViewById(R.id.edit_course_zip)).getEditText().setText(zip);
        activity.findViewById(R.id.button_course_search).performClick();
        return list(activity);
    }

    private static Activity geoSearch(CourseMainActivity activity) {
        activity.findViewById(R.id.button_course_geo).performClick();
        return list(activity);
    }

    private static Activity list(CourseMainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Fails at once if the search started any other screen, since building CourseListActivity
        // from a foreign intent would still succeed.
        assertEquals(CourseListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CourseListActivity.class, intent).setup().get();
    }

    private static RecyclerView rows(Activity list) {
        // The list sits inside a SuperRecyclerView under the content id. The empty-state checks
        // search that same view for their text.
        return ((SuperRecyclerView) list.findViewById(R.id.course_list_content)).getRecyclerView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Scans every request the server has recorded for one whose JSON text contains the action, for
     * example "zipCity: 10" after the zip search. A false result just lets await keep polling.
     */
    private boolean tracked(String action) {
        try {
            for (JsonObject request : server.recorded()) {
                if (request.toString().contains(action)) {
                    return true;
                }
            }
            return false;
        } catch (java.io.IOException e) {
            // The IOException is rethrown unchecked so tracked can be called from a lambda that
            // declares no checked exception.
            throw new AssertionError(e);
        }
    }
}
