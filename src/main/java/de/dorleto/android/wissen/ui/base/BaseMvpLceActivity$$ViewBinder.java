package de.dorleto.android.wissen.ui.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.dorleto.android.wissen.R;

/**
 * Binds the loading, content and error views of BaseMvpLceActivity; a tap on the error view calls
 * onErrorViewClicked. Subclass binders call bind and unbind through super.
 */
public class BaseMvpLceActivity$$ViewBinder<T extends BaseMvpLceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mLoadingView = view;
    view = finder.findRequiredView(source, R.id.contentView, "field 'mContentView'");
    target.mContentView = view;
    // castView fails with a message naming mErrorView if errorView is not a TextView.
    view = finder.findRequiredView(source, R.id.errorView, "field 'mErrorView' and method 'onErrorViewClicked'");
    target.mErrorView = finder.castView(view, R.id.errorView, "field 'mErrorView'");
    // Debounced: taps arriving before the first one is handled are ignored, so a burst of taps
    // starts one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onErrorViewClicked();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.mLoadingView = null;
    target.mContentView = null;
    target.mErrorView = null;
  }
}
