/*
 * ButterKnife binder that fills the five @Bind view fields of CourseDetailActivity by view id and
 * sets them back to null on unbind. bind runs when the activity calls ButterKnife.bind(this).
 * Every view is looked up as required, so a layout lacking one of these ids fails at bind time
 * with the quoted field description.
 */
package de.dorleto.android.wissen.ui.course;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.dorleto.android.wissen.R;
import de.rentevex.libs.base.views.ActionLayout;

public class CourseDetailActivity$$ViewBinder<T extends CourseDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent. castView then casts the found view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.actionLayout, "field 'mActionLayout'");
    target.mActionLayout = finder.castView(view, R.id.actionLayout, "field 'mActionLayout'");
    view = finder.findRequiredView(source, R.id.courseDetailTitle, "field 'mCourseDetailTitle'");
    target.mCourseDetailTitle = finder.castView(view, R.id.courseDetailTitle, "field 'mCourseDetailTitle'");
    view = finder.findRequiredView(source, R.id.courseDetailAddress, "field 'mCourserDetailAddress'");
    target.mCourserDetailAddress = finder.castView(view, R.id.courseDetailAddress, "field 'mCourserDetailAddress'");
    view = finder.findRequiredView(source, R.id.courseDetailDescribe, "field 'mCourseDetailDescribe'");
    target.mCourseDetailDescribe = finder.castView(view, R.id.courseDetailDescribe, "field 'mCourseDetailDescribe'");
    view = finder.findRequiredView(source, R.id.courseDetailContact, "field 'mCourserDetailContact'");
    target.mCourserDetailContact = finder.castView(view, R.id.courseDetailContact, "field 'mCourserDetailContact'");
  }

  /**
   * Drops the view references. The activity must not use these fields after unbind.
   */
  @Override public void unbind(T target) {
    target.mActionLayout = null;
    target.mCourseDetailTitle = null;
    target.mCourserDetailAddress = null;
    target.mCourseDetailDescribe = null;
    target.mCourserDetailContact = null;
  }
}
