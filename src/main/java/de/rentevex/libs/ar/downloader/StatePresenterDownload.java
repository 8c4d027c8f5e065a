/*
 * Download lifecycle states of one edition, set and rendered by DownloadPresenter.
 */
package de.rentevex.libs.ar.downloader;

public enum StatePresenterDownload {
    DOWNLOADING,
    NOT_LOADED,
    LOADED,
    UPDATE,
    DELETE
}
