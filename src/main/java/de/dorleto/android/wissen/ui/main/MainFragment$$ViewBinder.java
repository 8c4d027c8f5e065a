/*
 * Connects MainFragment to its inflated layout: bind looks up each view by id, stores four of them
 * in the fragment's fields and routes clicks from six buttons to onClickBtn, while unbind clears
 * those four fields. The hint, map, best and course buttons get only a click listener and no
 * field.
 */
package de.dorleto.android.wissen.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.dorleto.android.wissen.R;
import de.rentevex.libs.ar.views.HeaderLayout;
import de.rentevex.libs.ar.views.MainProgress;
import de.dorleto.android.wissen.views.CaptionButton;

public class MainFragment$$ViewBinder<T extends de.dorleto.android.wissen.ui.main.MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the description string names the
    // field and method that needed it, for the error message.
    view = finder.findRequiredView(source, R.id.btn_scan, "field 'scnBtn' and method 'onClickBtn'");
    target.scnBtn = finder.castView(view, R.id.btn_scan, "field 'scnBtn'");
    // DebouncingOnClickListener drops a click arriving before the previous one has been handled on
    // the main thread, so a fast double tap triggers onClickBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClickBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_archive, "field 'archiveBtn' and method 'onClickBtn'");
    target.archiveBtn = finder.castView(view, R.id.btn_archive, "field 'archiveBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClickBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mainProgressLayout, "field 'mProgressLayout'");
    target.mProgressLayout = finder.castView(view, R.id.mainProgressLayout, "field 'mProgressLayout'");
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.headerLayout, "field 'mHeaderLayout'");
    // This view is only needed for its listener, so it is not kept in a field.
    view = finder.findRequiredView(source, R.id.btn_hint, "method 'onClickBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClickBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_map, "method 'onClickBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClickBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_best, "method 'onClickBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClickBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_course, "method 'onClickBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClickBtn(p0);
      }
    });
  }

  /**
   * Only the four stored fields are cleared; the listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.scnBtn = null;
    target.archiveBtn = null;
    target.mProgressLayout = null;
    target.mHeaderLayout = null;
  }
}
