/*
 * Looks up the activity's required views by id, stores them in its package-visible fields, and
 * wires two buttons to its question and questionResult handlers; unbind clears those same fields
 * again. Both methods call the superclass first so the base activity's own views are handled
 * before this class's fields.
 */
package de.dorleto.android.wissen.ui.test;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.ui.base.BaseMvpLceActivity$$ViewBinder;
import de.rentevex.libs.ar.views.HeaderLayout;

public class TestInternetAddictionActivity$$ViewBinder<T extends TestInternetAddictionActivity> extends BaseMvpLceActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup string names the field and method to report if the id is missing; the same view
    // object then receives both the field assignment and the click listener.
    view = finder.findRequiredView(source, R.id.btn_question, "field 'mQuestionSend' and method 'question'");
    target.mQuestionSend = finder.castView(view, R.id.btn_question, "field 'mQuestionSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.question(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_question_result, "field 'mQuestionSendResult' and method 'questionResult'");
    target.mQuestionSendResult = finder.castView(view, R.id.btn_question_result, "field 'mQuestionSendResult'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.questionResult(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.test_container, "field 'testContainer'");
    target.testContainer = finder.castView(view, R.id.test_container, "field 'testContainer'");
    view = finder.findRequiredView(source, R.id.header_layout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.header_layout, "field 'headerLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the references after super.unbind lets the views be released even while the activity
    // object itself stays reachable.
    target.mQuestionSend = null;
    target.mQuestionSendResult = null;
    target.testContainer = null;
    target.headerLayout = null;
  }
}
