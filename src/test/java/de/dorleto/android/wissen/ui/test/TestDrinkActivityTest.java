/*
 * Robolectric tests of TestDrinkActivity that run against sample editions prepared through the
 * StandInServer rule. Each test waits for the screen's asynchronous load to finish. It then
 * answers questions by tag, checks the button states and the evaluation intent, and rebuilds the
 * activity to check what it restores. The static answer helper is shared with
 * TestInternetAddictionActivityTest. The favourite test delegates to SampleEditions with the id of
 * this screen's save menu item.
 */
package de.dorleto.android.wissen.ui.test;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestDrinkActivityTest {

    /**
     * As a method rule, JUnit makes a new server for every test method, so no test sees another's
     * requests or files.
     */
    @Rule public final StandInServer server = new StandInServer();

    /**
     * The question's text is the container's child 0 and its RadioGroup is child 1. The answer is
     * the button whose tag equals value. A value with no matching tag makes findViewWithTag return
     * null and the click fail.
     */
    static void answer(LinearLayout container, String value) {
        RadioGroup group = (RadioGroup) container.getChildAt(1);
        group.findViewWithTag(value).performClick();
    }

    @Test
    public void answersGiveTheDrinkProfileAndTheTestRestarts() throws Exception {
        SampleEditions.download(server, "ausgabe2");
        TestDrinkActivity activity = Robolectric.buildActivity(TestDrinkActivity.class,
                SampleEditions.controller("ui.test.TestDrinkActivity", "ausgabe2")).setup().get();
        View content = activity.findViewById(R.id.contentView);
        // The content view turns visible only once the edition's test has loaded, so the asserts
        // below must wait for it.
        SampleEditions.await(() -> content.getVisibility() == View.VISIBLE);

        LinearLayout container = (LinearLayout) activity.findViewById(R.id.test_container);
        Button next = (Button) activity.findViewById(R.id.question_send);
        Button result = (Button) activity.findViewById(R.id.question_send_result);
        // Kept so that the end of the test can check that the activity started over at the first
        // question.
        String first = ((TextView) container.getChildAt(0)).getText().toString();
        // 2 counts for A, 3 for B, 5 for C: B wins with 3 of 5
        String[] values = {"3", "2", "3", "5", "3"};
        for (int i = 0; i < values.length; i++) {
            // Every question but the last is sent with next. With five values, only i = 4 uses the
            // result button.
            Button step = i == values.length - 1 ? result : next;
            assertEquals(View.VISIBLE, step.getVisibility());
            // A step button stays disabled until an answer is chosen. The message names the
            // question index if this fails.
            assertFalse("question " + i, step.isEnabled());
            answer(container, values[i]);
            assertTrue(step.isEnabled());
            step.performClick();
            // ButterKnife's click debounce is lifted by a posted runnable
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Sending the last answer starts the evaluation screen. Its "profile" list is ordered A,
        // B, C, so index 1 is B, the winner of the answers above.
        Intent evaluate = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluateDrinkTestActivity.class.getName(), evaluate.getComponent().getClassName());
        EvaluateDrinkTestActivity evaluation = Robolectric.buildActivity(EvaluateDrinkTestActivity.class, evaluate).setup().get();
        assertEquals(evaluate.getStringArrayListExtra("profile").get(1),
                ((TextView) evaluation.findViewById(R.id.evaluate_result)).getText().toString());

        // After starting the evaluation, the activity resets itself: first question again, next
        // shown but disabled, result hidden.
        assertEquals(first, ((TextView) container.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, next.getVisibility());
        assertFalse(next.isEnabled());
        assertEquals(View.GONE, result.getVisibility());
    }

    @Test
    public void missingOrWrongShapedFileShowsTheErrorTextAlsoAfterRotation() throws Exception {
        SampleEditions.download(server, "ausgabe7");
        // The error view shows the test's title and the general error body, joined by a newline.
        String text = activityText(R.string.test_title) + "\n" + activityText(R.string.general_error_body);
        // ausgabe12 has no test.json; ausgabe7's holds the two-part shape
        for (String edition : new String[]{"ausgabe12", "ausgabe7"}) {
            ActivityController<TestDrinkActivity> controller = Robolectric.buildActivity(TestDrinkActivity.class,
                    TestDrinkActivity.newIntent(RuntimeEnvironment.getApplication(), edition, true)).setup();
            TextView error = (TextView) controller.get().findViewById(R.id.errorView);
            SampleEditions.await(() -> error.getVisibility() == View.VISIBLE);
            assertEquals(text, error.getText().toString());

            // recreate runs the destroy and create cycle of a configuration change such as
            // rotation. Idling lets posted work finish before the restored error view is read.
            controller.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            TextView restored = (TextView) controller.get().findViewById(R.id.errorView);
            assertEquals(View.VISIBLE, restored.getVisibility());
            assertEquals(text, restored.getText().toString());
        }
    }

    @Test
    public void chosenAnswersAndQuestionSurviveRotation() throws Exception {
        SampleEditions.download(server, "ausgabe2");
        ActivityController<TestDrinkActivity> controller = Robolectric.buildActivity(TestDrinkActivity.class,
                SampleEditions.controller("ui.test.TestDrinkActivity", "ausgabe2")).setup();
        View content = controller.get().findViewById(R.id.contentView);
        SampleEditions.await(() -> content.getVisibility() == View.VISIBLE);
        LinearLayout container = (LinearLayout) controller.get().findViewById(R.id.test_container);
        // Question 1 is answered with "5" and sent. Question 2 is answered with "2" but not sent,
        // so the restore must keep both the current question and an unsent choice.
        answer(container, "5");
        controller.get().findViewById(R.id.question_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answer(container, "2");
        String second = ((TextView) container.getChildAt(0)).getText().toString();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        TestDrinkActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contentView).getVisibility());
        container = (LinearLayout) activity.findViewById(R.id.test_container);
        assertEquals(second, ((TextView) container.getChildAt(0)).getText().toString());
        RadioGroup group = (RadioGroup) container.getChildAt(1);
        // The checked button's tag shows that the choice, not only the question, came back after
        // recreate.
        assertEquals("2", group.findViewById(group.getCheckedRadioButtonId()).getTag());
        // Send stays enabled because the restored question already holds an answer.
        assertTrue(activity.findViewById(R.id.question_send).isEnabled());
    }

    @Test
    public void saveToggleAddsAndRemovesTheFavourite() throws Exception {
        // Each test screen names its save toggle with a different menu item id; this one uses
        // action_fav.
        SampleEditions.saveAndRemoveThroughFavourites("ui.test.TestDrinkActivity", "ausgabe2", R.id.action_fav);
    }

    /**
     * Resolves string resources through the Robolectric application, before any activity of the
     * test has been built.
     */
    private static String activityText(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
