package de.dorleto.android.wissen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.StandInServer;
import de.rentevex.libs.base.dowloader.Downloader;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Rule public final StandInServer server = new StandInServer();

    /**
     * The AR config's controller action of edition ausgabe2 (action "ui.WebActivity", data file,
     * headline, edition) opens the edition's HTML page; the headline reaches the toolbar and the
     * header, and the web view loads the page from the edition folder.
     */
    @Test
    public void editionPageOpensWithHeadline() throws Exception {
        // The edition is stored under the ar folder of the app's external files directory.
        File ar = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "ar");
        // last() blocks until the download has finished, so the page is on disk before the screen
        // opens.
        new Downloader().load(server.url() + "download/ausgabe2.zip", ar).toBlocking().last();
        // file is a path inside the edition folder, headline a display text, edition the folder
        // name.
        Intent intent = new Intent("de.dorleto.android.wissen.ui.WebActivity")
                .putExtra("file", "/Html/trinken.html").putExtra("headline", "Richtig trinken").putExtra("edition", "ausgabe2");
        // The action string has to resolve through the manifest to WebActivity, as the AR
        // configuration relies on.
        assertEquals(WebActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);

        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // Runs the work the screen posts while starting, such as loading the page.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Richtig trinken", ((Toolbar) activity.findViewById(R.id.application_toolbar)).getTitle());
        assertEquals("Richtig trinken", ((TextView) activity.findViewById(R.id.header).findViewById(R.id.header_text)).getText().toString());
        String url = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
        // The loaded file URL has to point to the edition folder joined with the file path: ar,
        // then ausgabe2, then Html/trinken.html.
        assertEquals(new File(ar, "ausgabe2/Html/trinken.html"), new File(URI.create(url)));
        // The loaded file exists and holds HTML.
        assertTrue(new String(Files.readAllBytes(new File(URI.create(url)).toPath()), "UTF-8").contains("<html"));
    }
}
