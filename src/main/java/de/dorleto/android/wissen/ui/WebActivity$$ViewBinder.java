/*
 * Fills and clears the two view fields of a WebActivity for ButterKnife. bind looks up the web
 * view and the header by id in the given source, and unbind nulls both fields.
 */
package de.dorleto.android.wissen.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import de.dorleto.android.wissen.R;
import de.rentevex.libs.ar.views.HeaderLayout;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails rather than returning null when the id is absent, so the
        // activity's layout must contain both views.
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");

        view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
        target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
    }

    @Override public void unbind(final T target) {
        target.webView = null;
        target.mHeader = null;
    }
}
