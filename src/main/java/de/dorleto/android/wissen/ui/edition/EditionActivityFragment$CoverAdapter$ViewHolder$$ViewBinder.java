/*
 * Binds the coverView field of a CoverAdapter ViewHolder. bind looks up the required view with id
 * coverView in the source and casts it into the field. unbind sets the field back to null so the
 * holder drops the view.
 */
package de.dorleto.android.wissen.ui.edition;

import android.view.View;

import butterknife.ButterKnife;

import de.dorleto.android.wissen.R;

public class EditionActivityFragment$CoverAdapter$ViewHolder$$ViewBinder<T extends de.dorleto.android.wissen.ui.edition.EditionActivityFragment.CoverAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coverView, "field 'coverView'");
    target.coverView = finder.castView(view, R.id.coverView, "field 'coverView'");
  }

  @Override public void unbind(T target) {
    target.coverView = null;
  }
}
