package de.dorleto.android.wissen.ui.aokcenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.iangclifton.android.floatlabel.FloatLabel;

/**
 * Binds the fields and wires the two buttons; the numeric ids must match the R.id values used in
 * the annotations.
 */
public class AokCenterSearchFragment$$ViewBinder<T extends AokCenterSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the view, naming the field in the message.
    view = finder.findRequiredView(source, 2131689780, "field 'mAokCenterCity'");
    target.mAokCenterCity = finder.castView(view, 2131689780, "field 'mAokCenterCity'");
    view = finder.findRequiredView(source, 2131689779, "field 'mAokCenterZip'");
    target.mAokCenterZip = finder.castView(view, 2131689779, "field 'mAokCenterZip'");
    view = finder.findRequiredView(source, 2131689781, "method 'onClickSearchBtn'");
    // Debouncing guards against double taps firing two searches in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClickSearchBtn(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131689782, "method 'onClickSearchGeoBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClickSearchGeoBtn(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared; click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mAokCenterCity = null;
    target.mAokCenterZip = null;
  }
}
