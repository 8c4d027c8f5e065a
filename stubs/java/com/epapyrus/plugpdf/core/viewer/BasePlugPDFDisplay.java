// Stand-in for PlugPDF's page display (com.epapyrus.plugpdf.core.viewer.BasePlugPDFDisplay); no registry
// serves PlugPDF. It renders no PDF: it is the empty area pages would be drawn on.
package com.epapyrus.plugpdf.core.viewer;

import android.content.Context;
import android.view.View;

public class BasePlugPDFDisplay extends View {

    /** How a page is fitted into the display. */
    public enum FitType {
        WIDTH
    }

    /** How pages follow each other. */
    public enum PageDisplayMode {
        VERTICAL
    }

    public BasePlugPDFDisplay(Context context) {
        super(context);
    }
}
