// Stand-in for PlugPDF's reader view (com.epapyrus.plugpdf.core.viewer.ReaderView); no registry serves
// PlugPDF. It renders no PDF. PlugPDF.init grants no license, so no document ever opens: openFile
// reports DocumentState.OPEN.NO_LICENSE to the listener and getDocument stays null.
package com.epapyrus.plugpdf.core.viewer;

import android.content.Context;
import android.widget.FrameLayout;

public class ReaderView extends FrameLayout {
    private final BasePlugPDFDisplay mDisplay;
    private ReaderListener mListener;

    public ReaderView(Context context) {
        super(context);
        mDisplay = new BasePlugPDFDisplay(context);
        addView(mDisplay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Ignored here, as is setPageDisplayMode; PlugPDF lays out pages by both.
     */
    public void setFitType(BasePlugPDFDisplay.FitType fitType) {
    }

    public void setPageDisplayMode(BasePlugPDFDisplay.PageDisplayMode mode) {
    }

    public BasePlugPDFDisplay getPlugPDFDisplay() {
        return mDisplay;
    }

    public void setReaderListener(ReaderListener listener) {
        mListener = listener;
    }

    /** Opens nothing without a license; tells the listener so. */
    public void openFile(String path, String password) {
        if (mListener != null) {
            mListener.onLoadFinish(DocumentState.OPEN.NO_LICENSE);
        }
    }

    /** The open document; always null, since none can be opened. */
    public Object getDocument() {
        return null;
    }

    /** With no document open there is no page to go to. */
    public void goToPage(int page) {
    }

    /** With no document open there is nothing to save. */
    public void save() {
    }

    /** With no document open there is nothing to close. */
    public void clear() {
    }
}
