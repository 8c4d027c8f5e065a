/*
 * Checks the debug screen that lists the database tables with their rows. The test first opens the
 * BMI screen and adds an item, then writes an updater row, steps and a session time through
 * WissenData, and finally opens the screen again to read its text.
 */
package de.dorleto.android.wissen.ui;

import static de.dorleto.android.wissen.ui.test.SampleEditions.debugAction;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.ui.bmi.BmiActivity;
import de.rentevex.libs.ar.model.Updater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class TestRealmTest {

    @Test
    public void showsTheRowsOfTheTablesAfterUse() {
        // Both screens are opened with the debug intents of SampleEditions.debugAction.
        BmiActivity bmi = open("Bmi", BmiActivity.class);
        // The add item is tapped before the table screen is opened, so any rows it writes are in
        // place when the text is read.
        shadowOf(bmi).clickMenuItem(R.id.menu_add_item);

        // This instance serves only to reach mWissenData; the text is read from a second instance
        // opened later.
        TestRealm realm = open("Sqlite", TestRealm.class);
        // the rows a download and the step counter write, through the same calls
        realm.mWissenData.getUpdaterData().createOrUpdate(new Updater(2, new Date(), "Ausgabe 2", "ausgabe2", "/ausgabe2.png")).subscribe();
        realm.mWissenData.getStepsData().saveCurrentSteps(120).subscribe();
        realm.mWissenData.getSessionData().saveTimeForSession(60000).subscribe();

        // A new instance renders the rows written above.
        String text = ((TextView) open("Sqlite", TestRealm.class).findViewById(R.id.test_realm_text)).getText().toString();
        // Each table is shown as its name, its row count in brackets and one JSON object per row.
        assertTrue(text, text.contains("updater (1)\n{"));
        assertTrue(text, text.contains("\"edition\":\"ausgabe2\""));
        // The matrix row has to be present as exactly this JSON.
        assertTrue(text, text.contains("moduleMatrix (1)\n{\"id\":1,\"action\":1,\"edition\":\"ausgabe0\"}"));
        assertTrue(text, text.contains("steps (1)\n{"));
        assertTrue(text, text.contains("\"steps\":120"));
        assertTrue(text, text.contains("\"time\":60000"));
    }

    private static <T extends Activity> T open(String label, Class<T> screen) {
        return Robolectric.buildActivity(screen, debugAction(label)).setup().get();
    }
}
