// Stand-in for PlugPDF's exceptions (com.epapyrus.plugpdf.core.PlugPDFException); no registry serves PlugPDF.
package com.epapyrus.plugpdf.core;

public class PlugPDFException extends Exception {

    public PlugPDFException(String message) {
        super(message);
    }

    /** The license key given to PlugPDF.init was refused. */
    public static class InvalidLicense extends PlugPDFException {
        public InvalidLicense(String message) {
            super(message);
        }
    }
}
