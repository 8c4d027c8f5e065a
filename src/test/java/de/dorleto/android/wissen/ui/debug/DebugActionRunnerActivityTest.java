/*
 * Checks the debug screen's buttons against the ACTIONS table, row by row in order. For each
 * button it checks the label, the activity its click starts, and the string passed under "id" or
 * "edition". It also checks that the package manager can resolve that activity.
 */
package de.dorleto.android.wissen.ui.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import de.dorleto.android.wissen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebugActionRunnerActivityTest {

    /**
     * Label, screen and its fixed argument ("id", else "edition") of each button, in order.
     */
    private static final String[][] ACTIONS = {
            {"Rezept", "recipe.RecipeMealTimeListActivity", "3"},
            {"Favorite", "recipe.RecipeListActivity", "15"},
            {"Basket", "recipe.CartListActivity", "3"},
            {"Sqlite", "TestRealm", null},
            {"Pedometer", "pedometer.PedometerActivity", null},
            {"Saionkalender", "season.SeasonActivity", "ausgabe12"},
            {"Test", "test.TestRelaxationActivity", "ausgabe7"},
            {"Stretchen", "motion.StretchActivity", "ausgabe2"},
            {"Training", "motion.TrainingListActivity", "ausgabe2"},
            {"Music", "media.MusicActivity", null},
            {"Rezept Kategorie", "recipe.RecipeCategoryActivity", null},
            {"PlayList", "playlist.PlayListActivity", "ausgabe7"},
            {"Hausapotheke", "checklist.CheckListActivity", "ausgabe10"},
            {"Bmi", "bmi.BmiActivity", null},
    };

    @Test
    public void eachButtonStartsItsScreenWithItsArguments() {
        DebugActionRunnerActivity runner = Robolectric.buildActivity(DebugActionRunnerActivity.class).setup().get();
        ViewGroup buttons = (ViewGroup) runner.findViewById(R.id.action_container);
        // A button added or removed without updating ACTIONS fails here, before the loop.
        assertEquals(ACTIONS.length, buttons.getChildCount());
        for (int i = 0; i < ACTIONS.length; i++) {
            Button button = (Button) buttons.getChildAt(i);
            assertEquals(ACTIONS[i][0], button.getText().toString());
            button.performClick();
            // getNextStartedActivity takes the started intent off the shadow's queue, so each
            // iteration reads only the intent of its own click.
            Intent intent = shadowOf(runner).getNextStartedActivity();
            // Every assert message starts with the button's label, so a failure names the row.
            assertEquals(ACTIONS[i][0], "de.dorleto.android.wissen.ui." + ACTIONS[i][1], intent.getComponent().getClassName());
            // When neither extra is set, getStringExtra gives null, which matches the null entries
            // such as Pedometer.
            String argument = intent.hasExtra("id") ? intent.getStringExtra("id") : intent.getStringExtra("edition");
            assertEquals(ACTIONS[i][0], ACTIONS[i][2], argument);
            // the screen has its manifest entry
            assertNotNull(ACTIONS[i][0], runner.getPackageManager().resolveActivity(intent, 0));
        }
    }
}
