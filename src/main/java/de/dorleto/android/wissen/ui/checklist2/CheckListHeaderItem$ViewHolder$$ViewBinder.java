package de.dorleto.android.wissen.ui.checklist2;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds title, header and text in that order; each lookup throws if the view is missing.
 */
public class CheckListHeaderItem$ViewHolder$$ViewBinder<T extends CheckListHeaderItem.ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689832, "field 'title'");
    target.title = finder.castView(view, 2131689832, "field 'title'");
    view = finder.findRequiredView(source, 2131689660, "field 'header'");
    target.header = finder.castView(view, 2131689660, "field 'header'");
    view = finder.findRequiredView(source, 2131689831, "field 'text'");
    target.text = finder.castView(view, 2131689831, "field 'text'");
  }

  /**
   * Clears every bound view reference.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.header = null;
    target.text = null;
  }
}
