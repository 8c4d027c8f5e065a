/*
 * Checks the privacy choice screen, opened from the main menu: its status text follows the agree
 * and refuse buttons, and a refusal is still shown after the Application is created again.
 */
package de.dorleto.android.wissen.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import de.dorleto.android.wissen.App;
import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void showsAndChangesTheChoiceWhichSurvivesARestart() {
        // With nothing stored, the screen shows the agreed state.
        PrivacyActivity privacy = open();
        assertEquals(text(R.string.privacy_status_agreed), status(privacy));
        privacy.findViewById(R.id.privacy_refuse).performClick();
        assertEquals(text(R.string.privacy_status_refused), status(privacy));

        // a new process builds its graph from the stored choice
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        privacy = open();
        assertEquals(text(R.string.privacy_status_refused), status(privacy));
        privacy.findViewById(R.id.privacy_agree).performClick();
        // The agreement is read from a freshly opened screen, not from the one that was clicked.
        assertEquals(text(R.string.privacy_status_agreed), status(open()));
    }

    /**
     * Opens the screen as a user does, through the main menu, each time from a new main screen.
     */
    private static PrivacyActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.datenschutz);
        return Robolectric.buildActivity(PrivacyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Reads the status line the assertions compare.
     */
    private static String status(Activity privacy) {
        return ((TextView) privacy.findViewById(R.id.privacy_status)).getText().toString();
    }

    /**
     * Compares with the app's string resources, so a change in wording does not break the test.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
