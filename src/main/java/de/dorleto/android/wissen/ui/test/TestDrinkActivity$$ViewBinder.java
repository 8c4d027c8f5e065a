/*
 * Binds the drink test activity's views. After the base binder runs, bind looks up both buttons,
 * the test container and the header layout by id, assigns them to the activity's fields, and wires
 * the two buttons' clicks to question and questionResult. unbind clears the same fields after the
 * base unbind.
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

public class TestDrinkActivity$$ViewBinder<T extends TestDrinkActivity> extends BaseMvpLceActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description if the id is missing from the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.question_send, "field 'mQuestionSend' and method 'question'");
    target.mQuestionSend = finder.castView(view, R.id.question_send, "field 'mQuestionSend'");
    // The debouncing listener ignores further clicks in quick succession, so a double tap calls
    // question only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.question(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.question_send_result, "field 'mQuestionSendResult' and method 'questionResult'");
    target.mQuestionSendResult = finder.castView(view, R.id.question_send_result, "field 'mQuestionSendResult'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.questionResult(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.test_container, "field 'testContainer'");
    target.testContainer = finder.castView(view, R.id.test_container, "field 'testContainer'");
    view = finder.findRequiredView(source, R.id.header_layout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.header_layout, "field 'headerLayout'");
  }

  /**
   * Nulls the fields so the activity keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mQuestionSend = null;
    target.mQuestionSendResult = null;
    target.testContainer = null;
    target.headerLayout = null;
  }
}
