/*
 * Keeps the current test and a question index across activity recreation. saveInstanceState writes
 * both into the bundle, restoreInstanceState reads them back, and apply hands them to the view's
 * create.
 */
package de.dorleto.android.wissen.ui.test;

import android.os.Bundle;
import android.os.Parcelable;

import com.hannesdorfmann.mosby.mvp.viewstate.RestorableViewState;

import de.dorleto.android.wissen.model.Test;

public class TestViewState implements RestorableViewState<TestView> {
    private final String KEY_QUESTION_INDEX = "TestViewState-question-index";
    private final String KEY_QUESTION = "TestViewState-question";

    public int question;
    public Parcelable data;

    @Override public void saveInstanceState(Bundle bundle) {
        bundle.putInt(KEY_QUESTION_INDEX, question);
        bundle.putParcelable(KEY_QUESTION, data);
    }

    @Override public RestorableViewState restoreInstanceState(Bundle bundle) {
        if (bundle == null) {
            // Returning null signals that there is nothing to restore.
            return null;
        }

        // A missing index comes back as 0. Missing data comes back null, which the activity treats
        // as an error when restoring.
        question = bundle.getInt(KEY_QUESTION_INDEX, 0);
        data = bundle.getParcelable(KEY_QUESTION);
        return this;
    }

    @Override public void apply(TestView v, boolean wasRetained) {
        // The cast requires data to be a Test or null.
        v.create((Test)data, question);
    }

    public void setQuestion(int question) {
        this.question = question;
    }

    public void setData(Parcelable data) {
        this.data = data;
    }

    public Parcelable getData() {
        return data;
    }
}
