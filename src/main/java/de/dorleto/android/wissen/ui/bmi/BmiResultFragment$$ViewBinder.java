package de.dorleto.android.wissen.ui.bmi;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the notice, title, value and card views of the result layout.
 */
public class BmiResultFragment$$ViewBinder<T extends BmiResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131689746, "field 'mNoticeView'");
    target.mNoticeView = finder.castView(view, 2131689746, "field 'mNoticeView'");
    view = (View) finder.findRequiredView(source, 2131689745, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, 2131689745, "field 'mTitleView'");
    view = (View) finder.findRequiredView(source, 2131689744, "field 'mBmiValueView'");
    target.mBmiValueView = finder.castView(view, 2131689744, "field 'mBmiValueView'");
    view = (View) finder.findRequiredView(source, 2131689783, "field 'cardView'");
    target.cardView = finder.castView(view, 2131689783, "field 'cardView'");
  }

  /**
   * Drops the view references when unbinding.
   */
  @Override public void unbind(T target) {
    target.mNoticeView = null;
    target.mTitleView = null;
    target.mBmiValueView = null;
    target.cardView = null;
  }
}
