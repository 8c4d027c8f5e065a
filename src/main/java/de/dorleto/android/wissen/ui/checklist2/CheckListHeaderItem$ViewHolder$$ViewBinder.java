/*
 * Binds the header view holder's title, header layout and text fields to their views by id, and
 * clears all three on unbind so the holder keeps no views.
 */
package de.dorleto.android.wissen.ui.checklist2;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import de.dorleto.android.wissen.R;

public class CheckListHeaderItem$ViewHolder$$ViewBinder<T extends CheckListHeaderItem.ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the given field description if the layout lacks the id, and castView
    // converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.checklist_title, "field 'title'");
    target.title = finder.castView(view, R.id.checklist_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'header'");
    target.header = finder.castView(view, R.id.headerLayout, "field 'header'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.header = null;
    target.text = null;
  }
}
