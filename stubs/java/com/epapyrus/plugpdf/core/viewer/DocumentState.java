// Stand-in for PlugPDF's document states (com.epapyrus.plugpdf.core.viewer.DocumentState); no registry
// serves PlugPDF.
package com.epapyrus.plugpdf.core.viewer;

public final class DocumentState {

    private DocumentState() {
    }

    /** How opening a document ended. */
    public enum OPEN {
        /** The document needs another password. */
        WRONG_PASSWD,
        /** No document was opened because PlugPDF holds no valid license. */
        NO_LICENSE
    }
}
