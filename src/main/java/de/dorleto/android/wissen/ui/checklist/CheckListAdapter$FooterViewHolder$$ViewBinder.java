/*
 * Looks up the footer's text view by ID and stores it in FooterViewHolder.textView, failing if the
 * layout lacks R.id.text; unbind clears the reference again.
 */
package de.dorleto.android.wissen.ui.checklist;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.dorleto.android.wissen.R;

public class CheckListAdapter$FooterViewHolder$$ViewBinder<T extends CheckListAdapter.FooterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'textView'");
    target.textView = finder.castView(view, R.id.text, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
  }
}
