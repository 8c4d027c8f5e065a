package de.dorleto.android.wissen.ui.bmi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the four form views and routes debounced clicks on the submit button to submit().
 */
public class BmiCalculateFragment$$ViewBinder<T extends BmiCalculateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131689824, "field 'mBmiHeightView'");
    target.mBmiHeightView = finder.castView(view, 2131689824, "field 'mBmiHeightView'");
    view = (View) finder.findRequiredView(source, 2131689825, "field 'mBmiWeightView'");
    target.mBmiWeightView = finder.castView(view, 2131689825, "field 'mBmiWeightView'");
    view = (View) finder.findRequiredView(source, 2131689743, "field 'mFormBmiLayout'");
    target.mFormBmiLayout = finder.castView(view, 2131689743, "field 'mFormBmiLayout'");
    view = (View) finder.findRequiredView(source, 2131689784, "field 'mSubmitBtn' and method 'submit'");
    target.mSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.submit();
      }
    });
  }

  /**
   * Clears the view references so that the fragment holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mBmiHeightView = null;
    target.mBmiWeightView = null;
    target.mFormBmiLayout = null;
    target.mSubmitBtn = null;
  }
}
