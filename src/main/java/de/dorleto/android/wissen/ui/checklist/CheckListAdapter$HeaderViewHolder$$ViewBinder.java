package de.dorleto.android.wissen.ui.checklist;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds title and text; both must exist in the header layout.
 */
public class CheckListAdapter$HeaderViewHolder$$ViewBinder<T extends CheckListAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689832, "field 'titleView'");
    target.titleView = finder.castView(view, 2131689832, "field 'titleView'");
    view = finder.findRequiredView(source, 2131689831, "field 'textView'");
    target.textView = finder.castView(view, 2131689831, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.textView = null;
  }
}
