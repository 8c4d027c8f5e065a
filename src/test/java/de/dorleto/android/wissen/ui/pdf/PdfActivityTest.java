/*
 * A single Robolectric test that downloads edition ausgabe10 from the test server into the
 * external "ar" directory. It then opens PdfActivity through its implicit action with the file and
 * edition extras. Finally it checks that PlugPDF logs a license refusal and that the reader view
 * holds no document.
 */
package de.dorleto.android.wissen.ui.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.epapyrus.plugpdf.core.PlugPDFException;
import com.epapyrus.plugpdf.core.viewer.ReaderView;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.StandInServer;
import de.rentevex.libs.base.dowloader.Downloader;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PdfActivityTest {
    @Rule public final StandInServer server = new StandInServer();

    /**
     * The AR config's controller action for the PDF (edition ausgabe10) opens the screen; the
     * license check refuses the code's key, which is logged, and the reader shows no document.
     */
    @Test
    public void opensLogsLicenceRefusalAndShowsNoDocument() throws Exception {
        File ar = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "ar");
        // toBlocking().last() waits until the download completes, so the file check below sees the
        // unpacked edition.
        new Downloader().load(server.url() + "download/ausgabe10.zip", ar).toBlocking().last();
        assertTrue(new File(ar, "ausgabe10/Pdf/hausapotheke.pdf").isFile());
        Intent intent = new Intent("de.dorleto.android.wissen.ui.pdf.PdfActivity")
                .putExtra("file", "/Pdf/hausapotheke.pdf").putExtra("edition", "ausgabe10");
        // This confirms the manifest routes the action to PdfActivity before the screen is built.
        assertEquals(PdfActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);

        ActivityController<PdfActivity> controller = Robolectric.buildActivity(PdfActivity.class, intent).setup();
        // Idling runs the work posted during setup, so any license failure is logged before the
        // logs are read.
        shadowOf(Looper.getMainLooper()).idle();
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PlugPDF")) {
            // Using |= keeps the flag set once any PlugPDF log item carries an InvalidLicense
            // throwable.
            logged |= item.throwable instanceof PlugPDFException.InvalidLicense;
        }
        assertTrue(logged);
        ViewGroup container = (ViewGroup) controller.get().findViewById(R.id.container);
        // The reader view is expected as the container's first child.
        ReaderView reader = (ReaderView) container.getChildAt(0);
        assertNull(reader.getDocument());
        // The remaining lifecycle steps are run so the screen is torn down at the end of the test.
        controller.pause().stop().destroy();
    }
}
