/*
 * Butter Knife binder for BmiCalculateFragment. bind looks up each required view by id in source,
 * casts it into the matching field, and routes clicks on the submit button to submit(). unbind
 * clears all four fields.
 */
package de.dorleto.android.wissen.ui.bmi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.dorleto.android.wissen.R;

public class BmiCalculateFragment$$ViewBinder<T extends BmiCalculateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the layout lacks the id, so a layout
    // change surfaces at bind time.
    view = finder.findRequiredView(source, R.id.bmi_height, "field 'mBmiHeightView'");
    target.mBmiHeightView = finder.castView(view, R.id.bmi_height, "field 'mBmiHeightView'");
    view = finder.findRequiredView(source, R.id.bmi_weight, "field 'mBmiWeightView'");
    target.mBmiWeightView = finder.castView(view, R.id.bmi_weight, "field 'mBmiWeightView'");
    view = finder.findRequiredView(source, R.id.form_bmi_layout, "field 'mFormBmiLayout'");
    target.mFormBmiLayout = finder.castView(view, R.id.form_bmi_layout, "field 'mFormBmiLayout'");
    view = finder.findRequiredView(source, R.id.bmi_submit_btn, "field 'mSubmitBtn' and method 'submit'");
    // The field is a plain View, so no cast is needed.
    target.mSubmitBtn = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap runs submit() only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.submit();
      }
    });
  }

  /**
   * Clearing the fields releases the old view hierarchy after the fragment's view is destroyed.
   */
  @Override public void unbind(T target) {
    target.mBmiHeightView = null;
    target.mBmiWeightView = null;
    target.mFormBmiLayout = null;
    target.mSubmitBtn = null;
  }
}
