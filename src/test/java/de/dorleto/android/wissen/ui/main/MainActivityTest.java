/*
 * Tests the main screen as the launcher starts it: which buttons and header text it shows, where
 * its menu items and buttons lead, and that onboarding opens only on the first start. start
 * resolves the package's launch intent, checks that it names MainActivity, and builds the activity
 * from it. nextStarted consumes one started intent and turns it into a class name, with null when
 * nothing was started. The first-start flag survives between two activities built in one test.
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
import android.widget.TextView;

import de.dorleto.android.wissen.App;
import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.ui.NoticeActivity;
import de.dorleto.android.wissen.ui.PrivacyActivity;
import de.dorleto.android.wissen.ui.aokcenter.AokCenterMainActivity;
import de.dorleto.android.wissen.ui.course.CourseMainActivity;
import de.dorleto.android.wissen.ui.edition.EditionActivity;
import de.dorleto.android.wissen.ui.favorite.FavoriteListActivity;
import de.dorleto.android.wissen.ui.helper.HelperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Fails early if the manifest's launcher entry no longer points at MainActivity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Runs the work the activity posted while starting, such as opening the helper.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each call reads the next start,
        // and null means nothing more was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void startShowsHeaderButtonsAndMenu() {
        // The manifest's application class must be the one Robolectric instantiated.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        MainActivity activity = start();
        for (int id : new int[]{R.id.btn_scan, R.id.btn_hint, R.id.btn_map, R.id.btn_course, R.id.btn_archive, R.id.btn_best}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        TextView header = (TextView) activity.findViewById(R.id.headerLayout).findViewById(R.id.header_text);
        assertEquals(activity.getString(R.string.status_favorite_userdefined), header.getText().toString());

        // Menu items are passed in directly as RoboMenuItem, so no menu needs to be inflated.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.packages));
        assertEquals(NoticeActivity.class.getName(), nextStarted(activity));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.datenschutz));
        assertEquals(PrivacyActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void onboardingOpensOnTheFirstStartOnly() {
        // The first start opens the helper; the second start in the same test sees the first start
        // already recorded and opens nothing.
        assertEquals(HelperActivity.class.getName(), nextStarted(start()));
        assertNull(nextStarted(start()));
    }

    @Test
    public void eachButtonOpensItsScreen() {
        MainActivity activity = start();
        // Drops the helper intent of the first start, so the loop reads only the starts its clicks
        // cause.
        nextStarted(activity);
        // Buttons and screens are paired by index; the scan button is left out because it
        // downloads before opening anything.
        int[] buttons = {R.id.btn_hint, R.id.btn_map, R.id.btn_course, R.id.btn_archive, R.id.btn_best};
        Class<?>[] screens = {HelperActivity.class, AokCenterMainActivity.class, CourseMainActivity.class,
                EditionActivity.class, FavoriteListActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // Some click handlers post the start, so the looper is idled before reading it.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), nextStarted(activity));
        }
    }
}
