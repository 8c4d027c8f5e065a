/*
 * Callbacks a main screen implements so its presenter can report scanner and download state.
 */
package de.dorleto.android.wissen.ui.main;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface MainView extends MvpView {
    void showScanner();

    void finishedDownload();

    void progressDownload(int progress);

    void errorScanner();

}
