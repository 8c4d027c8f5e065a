/*
 * Renders every question of a test at once into a vertical layout: each question gets a header
 * text, a horizontal segmented row of radio buttons and a thin grey separator. The constructor
 * also shows the header view with the test name. build clears the layout and redraws the whole
 * list. One shared listener writes the chosen answer value back into the matching question's
 * solution, so the test object holds the answers as they are picked.
 */
package de.dorleto.android.wissen.ui.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.model.Answer;
import de.dorleto.android.wissen.model.Question;
import de.dorleto.android.wissen.model.Test;
import de.dorleto.android.wissen.utils.ScreenUtils;

import info.hoang8f.android.segmented.SegmentedGroup;

public class Stepped2GuiBuilder {

    protected Test test;
    protected Context context;
    protected LinearLayout layout;
    private Button mQuestionSend;

    public Stepped2GuiBuilder(Test test, Context context, LinearLayout layout, Button mQuestionSend, TextView mHeaderView) {
        this.test = test;
        this.context = context;
        this.layout = layout;
        this.mQuestionSend = mQuestionSend;
        mHeaderView.setVisibility(View.VISIBLE);
        mHeaderView.setText(test.name);
    }

    public void build() {
        // Clearing first keeps a repeated build call from stacking a second copy of every question
        // below the first.
        layout.removeAllViews();
        buildQuestion();
    }

    protected void buildQuestion() {
        buildSingleAnswerQuestion();
    }

    protected void buildQuestionHeader(Question q) {
        TextView header = new TextView(context);
        header.setText(q.text);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Puts 16 dp below the header, converted to pixels for the device density.
        lp.setMargins(0, 0, 0, ScreenUtils.convertDIPToPixels(context, 16));
        header.setLayoutParams(lp);
        layout.addView(header);
    }

    /**
     * Serves every radio button. Only the newly checked button acts, so the sibling being
     * unchecked in the same group writes nothing. The tag's value string is parsed as an integer,
     * so a non-numeric answer value throws NumberFormatException.
     */
    CompoundButton.OnCheckedChangeListener checkBoxListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                Tag tag = (Tag) buttonView.getTag();
                int index = tag.index;
                test.questions.get(index).solution = Integer.valueOf(tag.value);
            }
        }
    };

    protected void buildSingleAnswerQuestion() {
        // Holds the position of the current question in test.questions and is stored in each tag.
        // It must advance in step with the loop, which the increment at the end of each pass does.
        int i = 0;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        for (Question q : test.questions) {
            buildQuestionHeader(q);
            SegmentedGroup group = new SegmentedGroup(context);
            // With a weight sum of 4, a child of weight 1 takes a quarter of the row width.
            group.setWeightSum(4);
            group.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            group.setLayoutParams(layoutParams);
            for (Answer a : q.answers) {
                // Inflated with the group as parent but not attached, so the layout file's
                // parameters resolve against the group before the explicit addView.
                RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.radio_button_layout, group, false);
                radioButton.setText(a.answer);
                radioButton.setOnCheckedChangeListener(checkBoxListener);
                // the tag carries the question index so the shared listener knows which answer to store
                radioButton.setTag(new Tag(i, a.value));
                group.addView(radioButton);

                // Checking happens after the listener is attached, so pre-selecting a stored
                // answer also fires the listener, which writes the same value back.
                if (Integer.valueOf(a.value) == q.solution) {
                    radioButton.setChecked(true);
                }
            }
            group.setTintColor(context.getResources().getColor(R.color.colorPrimary));
            layout.addView(group);
            View separator = new View(context);
            separator.setBackgroundColor(context.getResources().getColor(R.color.reservedGrey));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.convertDIPToPixels(context, 1));
            lp.setMargins(0, ScreenUtils.convertDIPToPixels(context, 16), 0, ScreenUtils.convertDIPToPixels(context, 16));
            separator.setLayoutParams(lp);
            layout.addView(separator);
            i++;
        }

    }

    /**
     * Pairs a question index with an answer's value string, so one listener can serve the buttons
     * of every question.
     */
    static class Tag {
        private final int index;
        private final String value;

        public Tag(int index, String value) {
            this.index = index;
            this.value = value;
        }
    }
}
