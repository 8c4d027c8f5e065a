package de.dorleto.android.wissen.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.rentevex.libs.ar.views.HeaderLayout;
import de.rentevex.libs.ar.views.MainProgress;
import de.dorleto.android.wissen.views.CaptionButton;

/**
 * Binds MainFragment's view fields and routes six buttons' clicks to onClickBtn.
 */
public class MainFragment$$ViewBinder<T extends de.dorleto.android.wissen.ui.main.MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is absent from the layout, so every id
    // listed must exist in ar_fragment.
    view = finder.findRequiredView(source, 2131689679, "field 'scnBtn' and method 'onClickBtn'");
    target.scnBtn = finder.castView(view, 2131689679, "field 'scnBtn'");
    // DebouncingOnClickListener drops a click that arrives right after one already handled, which
    // limits double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClickBtn(p0);
      }
    });
    view = finder.findRequiredView(source, 2131689683, "field 'archiveBtn' and method 'onClickBtn'");
    target.archiveBtn = finder.castView(view, 2131689683, "field 'archiveBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClickBtn(p0);
      }
    });
    view = finder.findRequiredView(source, 2131689795, "field 'mProgressLayout'");
    target.mProgressLayout = finder.castView(view, 2131689795, "field 'mProgressLayout'");
    view = finder.findRequiredView(source, 2131689660, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, 2131689660, "field 'mHeaderLayout'");
    // Buttons that carry only a click handler bind no field.
    view = finder.findRequiredView(source, 2131689680, "method 'onClickBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClickBtn(p0);
      }
    });
    view = finder.findRequiredView(source, 2131689681, "method 'onClickBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClickBtn(p0);
      }
    });
    view = finder.findRequiredView(source, 2131689684, "method 'onClickBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClickBtn(p0);
      }
    });
    view = finder.findRequiredView(source, 2131689682, "method 'onClickBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClickBtn(p0);
      }
    });
  }

  /**
   * Clears only the fields; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.scnBtn = null;
    target.archiveBtn = null;
    target.mProgressLayout = null;
    target.mHeaderLayout = null;
  }
}
