/*
 * Binds the views of EvaluateRelaxationTestActivity by id from the given source: the result and
 * title text views and the next button. Clicks on the button reach nextClick through a debouncing
 * listener. unbind clears all three references so the views are no longer held.
 */
package de.dorleto.android.wissen.ui.test;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.dorleto.android.wissen.R;

public class EvaluateRelaxationTestActivity$$ViewBinder<T extends EvaluateRelaxationTestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error if the id is not found, and the text passed here names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.evaluate_result, "field 'evaluateResult'");
    target.evaluateResult = finder.castView(view, R.id.evaluate_result, "field 'evaluateResult'");
    view = finder.findRequiredView(source, R.id.evaluate_title, "field 'evaluateTitle'");
    target.evaluateTitle = finder.castView(view, R.id.evaluate_title, "field 'evaluateTitle'");
    view = finder.findRequiredView(source, R.id.evaluate_next, "field 'evaluateNext' and method 'nextClick'");
    target.evaluateNext = finder.castView(view, R.id.evaluate_next, "field 'evaluateNext'");
    // Debouncing ignores a repeat click that arrives before the first one is handled, so a quick
    // double tap does not start the next part twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.nextClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.evaluateResult = null;
    target.evaluateTitle = null;
    target.evaluateNext = null;
  }
}
