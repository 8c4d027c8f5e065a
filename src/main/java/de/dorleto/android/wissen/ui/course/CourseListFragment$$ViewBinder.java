/*
 * ButterKnife binder for CourseListFragment. It finds the progress placeholder and the list
 * content by id in the de.rentevex.libs.ar R class, casts them to the field types, and clears both
 * on unbind. Both views are required, so a missing id throws during bind.
 */
package de.dorleto.android.wissen.ui.course;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import de.rentevex.libs.ar.R;
import de.rentevex.libs.base.views.ProgressLayout;

public class CourseListFragment$$ViewBinder<T extends CourseListFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.placeholder, "field 'mProgressLayout'");
    target.mProgressLayout = finder.castView(view, R.id.placeholder, "field 'mProgressLayout'");
    view = finder.findRequiredView(source, R.id.course_list_content, "field 'content'");
    target.content = finder.castView(view, R.id.course_list_content, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.mProgressLayout = null;
    target.content = null;
  }
}
