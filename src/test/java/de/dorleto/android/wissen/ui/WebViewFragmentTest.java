/*
 * Checks that WebViewFragment loads its URL at once but keeps the WebView hidden behind a
 * placeholder until the WebViewClient reports the page finished. It also checks that a page that
 * finishes after the fragment was removed leaves it without a view.
 */
package de.dorleto.android.wissen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import de.rentevex.libs.ar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {

    @Test
    public void showsPageAndHidesPlaceholderOnceLoaded() {
        // A plain Activity hosts the fragment, so nothing of the app's screens is involved.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewFragment fragment = WebViewFragment.newInstance("Kurse", "http://127.0.0.1/gesundheitskurse");
        // commit only schedules the transaction; idling the main looper runs it and creates the
        // fragment's view.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        shadowOf(Looper.getMainLooper()).idle();
        View root = fragment.getView();
        WebView webView = (WebView) root.findViewById(R.id.content);
        // The placeholder is the root's first child.
        View spinner = ((android.view.ViewGroup) root).getChildAt(0);
        assertEquals("http://127.0.0.1/gesundheitskurse", shadowOf(webView).getLastLoadedUrl());
        // The WebView stays hidden until loading ends.
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.VISIBLE, spinner.getVisibility());

        // Calls the client the fragment installed, as the WebView would when loading ends.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://127.0.0.1/gesundheitskurse");
        assertEquals(View.VISIBLE, webView.getVisibility());
        // Finishing swaps the views: page shown, placeholder gone.
        assertEquals(View.GONE, spinner.getVisibility());
    }

    @Test
    public void pageFinishingAfterTheFragmentLeftIsIgnored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewFragment fragment = WebViewFragment.newInstance("Kurse", "http://127.0.0.1/gesundheitskurse");
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        shadowOf(Looper.getMainLooper()).idle();
        // The WebView is kept, since the fragment's view is gone once the fragment is removed.
        WebView webView = (WebView) fragment.getView().findViewById(R.id.content);

        // the user leaves while the page still loads; it finishes afterwards
        activity.getFragmentManager().beginTransaction().remove(fragment).commit();
        shadowOf(Looper.getMainLooper()).idle();
        // Must not throw although the fragment no longer has a view.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://127.0.0.1/gesundheitskurse");
        // The fragment stays without a view after the late call.
        assertNull(fragment.getView());
    }
}
