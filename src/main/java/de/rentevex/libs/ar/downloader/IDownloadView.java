/*
 * Screen operations a DownloadPresenter drives: switching among views matching its download
 * states, showing progress, title, size and cover image, and receiving its presenter.
 */
package de.rentevex.libs.ar.downloader;

import com.hannesdorfmann.mosby.mvp.MvpView;

import java.io.File;

public interface IDownloadView extends MvpView {
    void switchToDeleteView();

    void setTitle(String name);

    void showProgressDownload(int downloadProgress);

    void setImage(File image);

    void setSize(String size);

    void switchToNormalView();

    void switchToDownloadView();

    void switchToReadyView();

    void switchUpdateView();

    void switchToUpdateDownloadView();

    void resetProgress();

    void setPresenter(DownloadPresenter downloadPresenter);
}
