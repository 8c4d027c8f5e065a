/*
 * Loads the URL given to newInstance into a web view wrapped in a progress placeholder.
 * onCreateView inflates the placeholder, adds the web view layout into it, binds both, shows
 * progress and starts loading. The web view client switches the placeholder to content when a page
 * finishes. The arguments carry the URL and title under ".Url" and ".Title"; this class reads only
 * the URL.
 */
package de.dorleto.android.wissen.ui;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.rentevex.libs.ar.R;
import de.rentevex.libs.base.views.ProgressLayout;

public class WebViewFragment extends Fragment {

    @Bind(R.id.placeholder) public ProgressLayout mPlaceholder;
    @Bind(R.id.content) WebView webView;

    /**
     * The title is stored in the arguments, but nothing in this class reads it.
     */
    public static WebViewFragment newInstance(String title, String url) {
        WebViewFragment f = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(".Url", url);
        args.putString(".Title", title);
        f.setArguments(args);
        return f;
    }

    /**
     * Runs the updateActionBar hook each time the fragment starts; subclasses may override it, and
     * the default does nothing.
     */
    @Override public void onStart() {
        super.onStart();
        updateActionBar();
    }

    public String getUrl() {
        return getArguments().getString(".Url");
    }

    protected void updateActionBar() {
        // Nothing to do
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.place_holder_loader, container, false);
        // With the placeholder view passed as root, the web view layout is attached to it and that
        // same root is returned. So content is the placeholder view, and both bindings resolve
        // within it.
        View content = inflater.inflate(de.dorleto.android.wissen.R.layout.view_webview, (ViewGroup) view);

        ButterKnife.bind(this, content);
        // render Progress Screen
        mPlaceholder.showProgress();
        // setup WebView
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            // Loading the URL here and returning true keeps link taps inside this web view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The placeholder is unbound once the view is destroyed while a page still loads.
                if (mPlaceholder != null) {
                    mPlaceholder.showContent();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }
        });

        // setLayerType exists only from API 11 (HONEYCOMB), hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // load url
        webView.loadUrl(getUrl());
        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the fields, which is why the page-finished callback checks mPlaceholder
        // for null.
        ButterKnife.unbind(this);
    }
}
