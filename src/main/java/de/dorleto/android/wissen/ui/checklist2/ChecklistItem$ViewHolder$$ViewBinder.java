/*
 * Binds a checklist entry holder's label TextView and CheckBox by id, failing with the field
 * description if either is missing, and clears both on unbind.
 */
package de.dorleto.android.wissen.ui.checklist2;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import de.dorleto.android.wissen.R;

public class ChecklistItem$ViewHolder$$ViewBinder<T extends ChecklistItem.ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label, "field 'labelView'");
    target.labelView = finder.castView(view, R.id.label, "field 'labelView'");
    view = finder.findRequiredView(source, R.id.choice, "field 'choiceView'");
    target.choiceView = finder.castView(view, R.id.choice, "field 'choiceView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the views.
    target.labelView = null;
    target.choiceView = null;
  }
}
