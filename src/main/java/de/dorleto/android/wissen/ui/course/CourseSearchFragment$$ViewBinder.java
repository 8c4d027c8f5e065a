package de.dorleto.android.wissen.ui.course;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.iangclifton.android.floatlabel.FloatLabel;

/**
 * Wires the zip field and the two search buttons to their handlers.
 */
public class CourseSearchFragment$$ViewBinder<T extends CourseSearchFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689786, "field 'mCourseZip'");
    target.mCourseZip = finder.castView(view, 2131689786, "field 'mCourseZip'");
    view = finder.findRequiredView(source, 2131689787, "method 'onClickSearchBtn'");
    // The debouncing listener drops rapid repeat clicks on the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSearchBtn(p0);
      }
    });
    view = finder.findRequiredView(source, 2131689788, "method 'onClickSearchGeoBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSearchGeoBtn(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the field is cleared; the click listeners stay on the views.
    target.mCourseZip = null;
  }
}
