/*
 * Looks up the label and choice views by ID inside source and stores them in a ContentViewHolder.
 * findRequiredView fails when an ID is missing from the inflated row, and the description string
 * names the field in that error. castView casts the view to the field's type, a TextView for the
 * label and a CheckBox for the choice.
 */
package de.dorleto.android.wissen.ui.checklist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.dorleto.android.wissen.R;

public class CheckListAdapter$ContentViewHolder$$ViewBinder<T extends CheckListAdapter.ContentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label, "field 'labelView'");
    target.labelView = finder.castView(view, R.id.label, "field 'labelView'");
    view = finder.findRequiredView(source, R.id.choice, "field 'choiceView'");
    target.choiceView = finder.castView(view, R.id.choice, "field 'choiceView'");
  }

  /**
   * Drops the view references so the holder no longer keeps the row views.
   */
  @Override public void unbind(T target) {
    target.labelView = null;
    target.choiceView = null;
  }
}
