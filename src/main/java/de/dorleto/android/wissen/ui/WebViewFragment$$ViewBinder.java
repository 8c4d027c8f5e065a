/*
 * Binds and clears WebViewFragment's placeholder and web view fields for ButterKnife. Both ids
 * come from the library's R class, and both lookups are required, so the inflated layouts must
 * contain them.
 */
package de.dorleto.android.wissen.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import de.rentevex.libs.ar.R;
import de.rentevex.libs.base.views.ProgressLayout;

public class WebViewFragment$$ViewBinder<T extends WebViewFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, de.rentevex.libs.ar.R.id.placeholder, "field 'mPlaceholder'");
        target.mPlaceholder = finder.castView(view, de.rentevex.libs.ar.R.id.placeholder, "field 'mPlaceholder'");

        view = finder.findRequiredView(source, R.id.content, "field 'webView'");
        target.webView = finder.castView(view, R.id.content, "field 'webView'");
    }

    /**
     * After unbind, callbacks that outlive the view see null fields, which WebViewFragment checks
     * for.
     */
    @Override public void unbind(final T target) {
        target.mPlaceholder = null;
        target.webView = null;
    }
}
