/*
 * ButterKnife binder for CourseSearchFragment. It binds the zip field, and attaches click
 * listeners to the search and location buttons that call onClickSearchBtn and onClickSearchGeoBtn
 * on the fragment. Every view is required, so a missing id throws during bind.
 */
package de.dorleto.android.wissen.ui.course;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.iangclifton.android.floatlabel.FloatLabel;

import de.dorleto.android.wissen.R;

public class CourseSearchFragment$$ViewBinder<T extends CourseSearchFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_course_zip, "field 'mCourseZip'");
    target.mCourseZip = finder.castView(view, R.id.edit_course_zip, "field 'mCourseZip'");
    view = finder.findRequiredView(source, R.id.button_course_search, "method 'onClickSearchBtn'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSearchBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_course_geo, "method 'onClickSearchGeoBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSearchGeoBtn(p0);
      }
    });
  }

  /**
   * Only the field is cleared. The click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mCourseZip = null;
  }
}
