package de.dorleto.android.wissen.ui.test;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestRelaxationActivityTest {

    @Rule public final StandInServer server = new StandInServer();

    /**
     * Opens the screen of the intent, picks the answer at position in every question's row (the
     * sample's values are 0-3 in that order), sends the part and returns the evaluation intent.
     */
    private static Intent answerPart(Intent intent, int position) throws Exception {
        TestRelaxationActivity part = SampleEditions.start(intent);
        View content = part.findViewById(R.id.contentView);
        SampleEditions.await(() -> content.getVisibility() == View.VISIBLE);
        LinearLayout container = (LinearLayout) part.findViewById(R.id.test_container);
        // each question is a header, a row of answers and a separator
        for (int i = 1; i < container.getChildCount(); i += 3) {
            ((ViewGroup) container.getChildAt(i)).getChildAt(position).performClick();
        }
        // There is no enabled check here. If the click starts nothing, the returned intent is
        // null.
        part.findViewById(R.id.question_send).performClick();
        return shadowOf(part).getNextStartedActivity();
    }

    @Test
    public void partTwoEvaluatesWithTheResultOfPartOne() throws Exception {
        SampleEditions.download(server, "ausgabe7");
        Intent first = SampleEditions.debugAction("Test");

        // all answers 3: both halves of part 1 reach their flag, so its profile 0 shows
        Intent evaluateFirst = answerPart(first, 3);
        EvaluateRelaxationTestActivity result = SampleEditions.start(evaluateFirst);
        // The expected text comes from the Test parcel in the intent's "test" extra, not from a
        // fixed string.
        assertEquals(((de.dorleto.android.wissen.model.Test) evaluateFirst.getParcelableExtra("test")).profile.get(0),
                ((TextView) result.findViewById(R.id.evaluate_result)).getText().toString());
        View next = result.findViewById(R.id.evaluate_next);
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        Intent second = shadowOf(result).getNextStartedActivity();
        // Next opens part two with index 1. The default of 0 makes a missing extra fail.
        assertEquals(1, second.getIntExtra("index", 0));

        // part 2 with all answers 3 and part 1's flags (1,1) gives profile 0 of part 2
        Intent evaluateSecond = answerPart(second, 3);
        EvaluateRelaxationTestActivity last = SampleEditions.start(evaluateSecond);
        de.dorleto.android.wissen.model.Test partTwo = evaluateSecond.getParcelableExtra("test");
        // The parcel is part two only if its name ends in "2".
        assertTrue(partTwo.name.endsWith("2"));
        assertEquals(partTwo.profile.get(0), ((TextView) last.findViewById(R.id.evaluate_result)).getText().toString());
        // After the last part there is no next button.
        assertEquals(View.GONE, last.findViewById(R.id.evaluate_next).getVisibility());
    }

    @Test
    public void singleTestFileShowsTheErrorText() throws Exception {
        // ausgabe10's test.json holds one test, not the two parts
        SampleEditions.download(server, "ausgabe10");
        TestRelaxationActivity activity = SampleEditions.start(
                SampleEditions.controller("ui.test.TestRelaxationActivity", "ausgabe10"));
        TextView error = (TextView) activity.findViewById(R.id.errorView);
        SampleEditions.await(() -> error.getVisibility() == View.VISIBLE);
        // This screen builds its error text from R.string.test and R.string.error, not from the
        // drink screen's test_title and general_error_body.
        assertEquals(activity.getString(R.string.test) + "\n" + activity.getString(R.string.error), error.getText().toString());
    }

    @Test
    public void saveToggleAddsAndRemovesTheFavourite() throws Exception {
        // The favourite menu id here is R.id.action_add.
        SampleEditions.saveAndRemoveThroughFavourites("ui.test.TestRelaxationActivity", "ausgabe7", R.id.action_add);
    }
}
