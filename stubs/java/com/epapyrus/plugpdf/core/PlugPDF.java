// Stand-in for PlugPDF's entry point (com.epapyrus.plugpdf.core.PlugPDF); no registry serves PlugPDF.
// The license check stays in force: no key is valid for this stand-in, so init refuses every key and
// no document is ever opened (see ReaderView).
package com.epapyrus.plugpdf.core;

import android.content.Context;

public final class PlugPDF {

    private PlugPDF() {
    }

    /** Checks the license key; every key is refused. */
    public static void init(Context context, String licenseKey) throws PlugPDFException.InvalidLicense {
        // Unlike PlugPDF, which accepts a valid license key.
        throw new PlugPDFException.InvalidLicense("license key refused");
    }

    /** There is no update check here; the setting changes nothing. */
    public static void setUpdateCheckEnabled(boolean enabled) {
    }
}
