/*
 * Looks up four views by id in the binding source and stores them in TestRelaxationActivity's
 * fields, after first letting the BaseMvpLceActivity binder do its own binding. unbind mirrors
 * this: it delegates to the superclass, then clears the same four fields. The activity can use
 * these fields only between bind and unbind.
 */
package de.dorleto.android.wissen.ui.test;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.ui.base.BaseMvpLceActivity$$ViewBinder;
import de.rentevex.libs.ar.views.HeaderLayout;

public class TestRelaxationActivity$$ViewBinder<T extends de.dorleto.android.wissen.ui.test.TestRelaxationActivity> extends BaseMvpLceActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the layout, and
    // the quoted field name appears in that failure message.
    view = finder.findRequiredView(source, R.id.question_send, "field 'mQuestionSend'");
    target.mQuestionSend = finder.castView(view, R.id.question_send, "field 'mQuestionSend'");
    view = finder.findRequiredView(source, R.id.test_container, "field 'testContainer'");
    target.testContainer = finder.castView(view, R.id.test_container, "field 'testContainer'");
    view = finder.findRequiredView(source, R.id.test_headline, "field 'testHeadline'");
    target.testHeadline = finder.castView(view, R.id.test_headline, "field 'testHeadline'");
    view = finder.findRequiredView(source, R.id.header_layout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.header_layout, "field 'headerLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // Clearing the references leaves the activity holding no view from this layout after
    // unbinding.
    target.mQuestionSend = null;
    target.testContainer = null;
    target.testHeadline = null;
    target.headerLayout = null;
  }
}
