/*
 * Binds PdfActivity's container and page slider fields to their views and clears them again on
 * unbind.
 */
package de.dorleto.android.wissen.ui.pdf;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.epapyrus.plugpdf.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class PdfActivity$$ViewBinder<T extends de.dorleto.android.wissen.ui.pdf.PdfActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the view is absent, so both ids must exist in the bound layout.
    view = finder.findRequiredView(source, de.dorleto.android.wissen.R.id.container, "field 'container'");
    target.container = finder.castView(view, de.dorleto.android.wissen.R.id.container, "field 'container'");
    // The slider id comes from the PlugPDF resource class, while the container id comes from the
    // app's own.
    view = finder.findRequiredView(source, R.id.rc_page_slider, "field 'mSeekBar'");
    target.mSeekBar = finder.castView(view, R.id.rc_page_slider, "field 'mSeekBar'");
  }

  @Override public void unbind(T target) {
    target.container = null;
    target.mSeekBar = null;
  }
}
