/*
 * Binds the header row's views: R.id.checklist_title goes to titleView and R.id.text to textView.
 * A layout that lacks either ID fails at bind time. unbind sets both fields back to null.
 */
package de.dorleto.android.wissen.ui.checklist;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.dorleto.android.wissen.R;

public class CheckListAdapter$HeaderViewHolder$$ViewBinder<T extends CheckListAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checklist_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.checklist_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.text, "field 'textView'");
    target.textView = finder.castView(view, R.id.text, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.textView = null;
  }
}
