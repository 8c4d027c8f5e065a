/*
 * Butter Knife binder for BmiResultFragment that looks up four required views by id, casts each
 * into its field, and clears them all again in unbind.
 */
package de.dorleto.android.wissen.ui.bmi;

import android.view.View;

import butterknife.ButterKnife;

import de.dorleto.android.wissen.R;

public class BmiResultFragment$$ViewBinder<T extends BmiResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notice, "field 'mNoticeView'");
    target.mNoticeView = finder.castView(view, R.id.notice, "field 'mNoticeView'");
    view = finder.findRequiredView(source, R.id.bmi_title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.bmi_title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.bmi_value, "field 'mBmiValueView'");
    target.mBmiValueView = finder.castView(view, R.id.bmi_value, "field 'mBmiValueView'");
    // The card field is bound to the bmi_progress id and cast to the field's ViewGroup type.
    view = finder.findRequiredView(source, R.id.bmi_progress, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.bmi_progress, "field 'cardView'");
  }

  /**
   * Clearing the fields stops the fragment from holding views after its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.mNoticeView = null;
    target.mTitleView = null;
    target.mBmiValueView = null;
    target.cardView = null;
  }
}
