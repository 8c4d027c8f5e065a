/*
 * A Robolectric test of TestInternetAddictionActivity on the ausgabe10 sample. It answers all ten
 * questions with TestDrinkActivityTest.answer, checks the points sum and the band profile passed
 * to the evaluation screen, and checks that the test starts over. The favourite toggle is checked
 * through SampleEditions.
 */
package de.dorleto.android.wissen.ui.test;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestInternetAddictionActivityTest {

    @Rule public final StandInServer server = new StandInServer();

    @Test
    public void pointsGiveTheBandProfileAndTheTestRestarts() throws Exception {
        SampleEditions.download(server, "ausgabe10");
        TestInternetAddictionActivity activity = Robolectric.buildActivity(TestInternetAddictionActivity.class,
                SampleEditions.controller("ui.test.TestInternetAddictionActivity", "ausgabe10")).setup().get();
        View content = activity.findViewById(R.id.contentView);
        SampleEditions.await(() -> content.getVisibility() == View.VISIBLE);

        LinearLayout container = (LinearLayout) activity.findViewById(R.id.test_container);
        // This screen's step buttons have ids of their own (btn_question and btn_question_result),
        // unlike the drink test.
        Button next = (Button) activity.findViewById(R.id.btn_question);
        Button result = (Button) activity.findViewById(R.id.btn_question_result);
        String first = ((TextView) container.getChildAt(0)).getText().toString();
        // 15 points: the first value of the second band; "0" answers count as chosen answers
        String[] values = {"0", "3", "3", "3", "3", "3", "0", "0", "0", "0"};
        for (int i = 0; i < values.length; i++) {
            // Ten values, so only i = 9 sends with the result button.
            Button step = i == values.length - 1 ? result : next;
            assertEquals(View.VISIBLE, step.getVisibility());
            assertFalse("question " + i, step.isEnabled());
            TestDrinkActivityTest.answer(container, values[i]);
            assertTrue(step.isEnabled());
            step.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        Intent evaluate = shadowOf(activity).getNextStartedActivity();
        // Five answers of 3 and five of 0 give 5 × 3 + 5 × 0 = 15, sent as the "sum" extra.
        assertEquals(15, evaluate.getIntExtra("sum", -1));
        EvaluateInternetAddictionTestActivity evaluation =
                Robolectric.buildActivity(EvaluateInternetAddictionTestActivity.class, evaluate).setup().get();
        // Index 1 of the profile list is the second band, which a sum of 15 reaches.
        assertEquals(evaluate.getStringArrayListExtra("profile").get(1),
                ((TextView) evaluation.findViewById(R.id.evaluate_result)).getText().toString());

        // After the result is sent, the screen resets to its first question with only next shown,
        // still disabled.
        assertEquals(first, ((TextView) container.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, next.getVisibility());
        assertFalse(next.isEnabled());
        assertEquals(View.GONE, result.getVisibility());
    }

    @Test
    public void saveToggleAddsAndRemovesTheFavourite() throws Exception {
        // Here the save toggle's menu item id is R.id.favorite.
        SampleEditions.saveAndRemoveThroughFavourites("ui.test.TestInternetAddictionActivity", "ausgabe10", R.id.favorite);
    }
}
