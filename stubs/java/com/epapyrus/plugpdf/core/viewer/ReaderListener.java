// Stand-in for PlugPDF's reader events (com.epapyrus.plugpdf.core.viewer.ReaderListener); no registry
// serves PlugPDF.
package com.epapyrus.plugpdf.core.viewer;

import android.view.MotionEvent;

public interface ReaderListener {
    void onScroll(int x, int y);

    void onSingleTapUp(MotionEvent e);

    void onDoubleTapUp(MotionEvent e);

    void onLongPress(MotionEvent e);

    void onChangeZoom(double zoom);

    void onChangeDisplayMode(BasePlugPDFDisplay.PageDisplayMode mode, int page);

    void onGoToPage(int page, int pageCount);

    void onSearchFinish(boolean found);

    void onLoadFinish(DocumentState.OPEN state);
}
