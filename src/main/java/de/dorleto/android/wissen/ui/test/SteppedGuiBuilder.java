/*
 * Shows one question of a test at a time, tracked by the current index, and scores the stored
 * answers. build clears the layout and draws the current question as a header with a vertical
 * radio group. Selecting an answer stores its value as that question's solution and enables the
 * next button, and also the result button on the last question. The caller steps through the test
 * with setCurrent and build, reads counts with the test*Solution methods, then resets the answers
 * with a clear method.
 */
package de.dorleto.android.wissen.ui.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.model.Answer;
import de.dorleto.android.wissen.model.Question;
import de.dorleto.android.wissen.model.Test;
import de.dorleto.android.wissen.utils.ScreenUtils;

import timber.log.Timber;

public class SteppedGuiBuilder {

    protected Test test;
    protected Context context;
    protected LinearLayout layout;
    private Button mQuestionSend;
    private final Button mQuestionResultSend;
    /**
     * Index into test.questions; setCurrent keeps it between -1 and the last index.
     */
    protected int current = 0;

    public SteppedGuiBuilder(Test test, int current, Context context, LinearLayout layout, Button mQuestionSend, Button mQuestionResultSend) {
        this.test = test;
        this.context = context;
        this.layout = layout;
        this.mQuestionSend = mQuestionSend;
        this.mQuestionResultSend = mQuestionResultSend;
        // If the given index is out of range, setCurrent rejects it and current keeps its initial
        // 0.
        setCurrent(current);
    }

    public void build() {
        layout.removeAllViews();
        buildQuestion();
    }

    /**
     * Returns false and leaves current unchanged for out-of-range values, which callers use to
     * detect stepping past the end. For example, with 5 questions it accepts 4 and refuses 5; it
     * also accepts -1.
     */
    public boolean setCurrent(int current) {
        if (current >= -1 && current <= test.questions.size() - 1) {
            this.current = current;
            return true;
        }
        return false;
    }

    /**
     * Adds up all solutions while zeroing each one, so it returns the total of the answers given;
     * an empty test returns 0.
     */
    public int clearSolution() {
        int sum = 0;
        for (Question q : test.questions) {
            sum = sum + q.solution;
            q.solution = 0;
        }
        return sum;
    }

    /**
     * Counts the questions whose solution is even; an unanswered question holds 0 and so counts
     * too. For example, solutions 2, 3 and 6 give 2.
     */
    public int testASolution() {
        int sum = 0;
        for (Question q : test.questions) {
            if (q.solution % 2 == 0) {
                Timber.d("solution a: %d / %s", q.solution, q.text);
                sum++;
            }
        }
        Timber.d("sum a: %d", sum);
        return sum;
    }

    /**
     * Uses the same scheme with divisibility by 3: solutions 2, 3 and 6 give 2.
     */
    public int testBSolution() {
        int sum = 0;
        for (Question q : test.questions) {
            if (q.solution % 3 == 0) {
                Timber.d("solution b: %d / %s", q.solution, q.text);
                sum++;
            }
        }
        Timber.d("sum b: %d", sum);
        return sum;
    }

    /**
     * Resets every answer to 0 without summing.
     */
    public void clearDrinkSolution() {
        for (Question q : test.questions) {
            q.solution = 0;
        }
    }

    /**
     * Uses the same scheme with divisibility by 5: solutions 5, 10 and 3 give 2.
     */
    public int testCSolution() {
        int sum = 0;
        for (Question q : test.questions) {
            if (q.solution % 5 == 0) {
                Timber.d("solution c: %d / %s", q.solution, q.text);
                sum++;
            }
        }
        Timber.d("sum c: %d", sum);
        return sum;
    }

    public int getCurrent() {
        return current;
    }

    protected void buildQuestion() {
        // current must be a valid index here, or get throws IndexOutOfBoundsException, as it does
        // with -1 or an empty list.
        Question q = test.questions.get(current);
        buildSingleAnswerQuestion(q);
    }

    protected void buildQuestionHeader(Question q) {
        TextView header = new TextView(context);
        header.setText(q.text);
        header.setTextAppearance(context, R.style.base_text);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, ScreenUtils.convertDIPToPixels(context, 16));
        header.setLayoutParams(lp);
        layout.addView(header);
    }

    /**
     * Only the newly checked button acts. It always enables the next button, and on the last
     * question the result button too. The tag is the answer's value string, parsed to an integer
     * as the current question's solution.
     */
    CompoundButton.OnCheckedChangeListener checkBoxListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                if (getCurrent() == getTest().questions.size() - 1) {
                    mQuestionResultSend.setEnabled(true);
                }
                mQuestionSend.setEnabled(true);

                test.questions.get(getCurrent()).solution =
                        Integer.valueOf((String) buttonView.getTag());
            }
        }
    };

    protected void buildSingleAnswerQuestion(Question q) {
        buildQuestionHeader(q);
        // A RadioGroup keeps a single answer checked, so the listener sees one selection at a
        // time.
        RadioGroup group = new RadioGroup(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        for (Answer a : q.answers) {
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.radio_button, group, false);
            radioButton.setText(a.answer);
            radioButton.setTextAppearance(context, R.style.answre_text);
            radioButton.setOnCheckedChangeListener(checkBoxListener);
            radioButton.setTag(a.value);
            group.addView(radioButton);

            // Compares as strings, so a value with leading zeros or spaces never matches and
            // nothing is pre-checked; a solution of 0 is an unanswered question.
            if (q.solution != 0 && a.value.equals(String.valueOf(q.solution))) {
                radioButton.setChecked(true);
            }
        }
        layout.addView(group);
    }

    public Test getTest() {
        return test;
    }
}
