/*
 * Unit tests of RelaxationFirstEvaluator, with a test-part builder that
 * RelaxationLastEvaluatorTest reuses.
 */
package de.dorleto.android.wissen.ui.test;

import de.dorleto.android.wissen.model.Question;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class RelaxationFirstEvaluatorTest {

    /** A part whose first five answers add up to first and whose other five add up to second. */
    static de.dorleto.android.wissen.model.Test part(int first, int second, int profiles) {
        de.dorleto.android.wissen.model.Test test = new de.dorleto.android.wissen.model.Test();
        test.questions = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Question question = new Question();
            // rest is what remains of the half's target after earlier questions took 3 each; for
            // first 8 the answers are 3, 3, 2, 0, 0, adding up to 8. Targets above 15 clamp to 15.
            int rest = i < 5 ? first - 3 * i : second - 3 * (i - 5);
            question.solution = Math.max(0, Math.min(3, rest));
            test.questions.add(question);
        }
        // Labels are "profile 0" upward, so an asserted label shows the chosen index.
        test.profile = new ArrayList<>();
        for (int i = 0; i < profiles; i++) {
            test.profile.add("profile " + i);
        }
        return test;
    }

    private static String profile(int first, int second) {
        RelaxationFirstEvaluator evaluator = new RelaxationFirstEvaluator();
        evaluator.setTest(part(first, second, 4));
        evaluator.evaluate();
        return evaluator.getProfile();
    }

    @Test
    public void firstHalfCountsFrom9AndSecondHalfFrom7() {
        // First half at least 9 and second at least 7 give profile 0, only the first gives 1, only
        // the second gives 2, and neither gives 3.
        assertEquals("profile 3", profile(8, 6));
        assertEquals("profile 1", profile(9, 6));
        assertEquals("profile 2", profile(8, 7));
        assertEquals("profile 0", profile(15, 15));
    }
}
