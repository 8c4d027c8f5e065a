/*
 * Binds the footer view holder's text field to the R.id.text view, and sets it back to null on
 * unbind.
 */
package de.dorleto.android.wissen.ui.checklist2;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import de.dorleto.android.wissen.R;

public class CheckListFooterItem$ViewHolder$$ViewBinder<T extends CheckListFooterItem.ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the layout has no such view.
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
  }

  @Override
  public void unbind(T target) {
    target.text = null;
  }
}
