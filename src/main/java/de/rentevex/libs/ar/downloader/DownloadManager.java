/*
 * Keeps one DownloadPresenter per edition, in list order, and hands them to views by position.
 * setDownloadPresenter empties the list and returns a function. When that function is applied to
 * an edition list, it creates a presenter per edition and seeds each one's state from the stored
 * Updater record and the edition's last_update. Positions passed to add and getDownloadPresenter
 * are indexes into that list, so they must match the order of the list that was mapped.
 * isJustDownloaded and isJustDeleted scan all presenters for one state, and unsubscribe stops
 * every presenter's download chains.
 */
package de.rentevex.libs.ar.downloader;

import de.rentevex.libs.ar.data.UpdaterData;
import de.rentevex.libs.ar.model.Edition;
import de.rentevex.libs.ar.model.Updater;
import de.rentevex.libs.base.utils.HelperUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import rx.functions.Func1;

/**
 * Class  which enables downloading and manage downloads for the store.
 * Centralize the download.
 */
public class DownloadManager {

    /**
     * Index i holds the presenter for the i-th edition passed through setPresenter since the last
     * clear, whether it came from a mapped list or from setDownloadSinglePresenter.
     */
    private List<DownloadPresenter> mDownloadPresenters = new ArrayList<>();
    private Provider<DownloadPresenter> mDownloadPresenterProvider;
    private final UpdaterData mUpdaterData;

    public DownloadManager(Provider<DownloadPresenter> downloadPresenterProvider, UpdaterData updaterData) {
        mDownloadPresenterProvider = downloadPresenterProvider;
        mUpdaterData = updaterData;
    }

    /**
     * The list is emptied when this method is called, not when the returned function runs. The
     * function fills the list on each application and returns its input unchanged, so it fits a
     * map step; a null list adds nothing.
     */
    public synchronized Func1<List<Edition>, List<Edition>> setDownloadPresenter() {
        mDownloadPresenters.clear();
        return list -> {
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    setPresenter(list.get(i));
                }
            }
            return list;
        };
    }

    private void setPresenter(Edition edition) {
        DownloadPresenter downloadPresenter = mDownloadPresenterProvider.get();
        mDownloadPresenters.add(downloadPresenter);
        HelperUtil.getDirNameFromUrl(edition.url);
        Updater updater = mUpdaterData.getUpdater(edition.id);

        // Only a presenter without a state is seeded; a stored date at or after the edition's
        // counts as loaded.
        if (downloadPresenter.getStatePresenterDownload() == null) {

            // Example: no record for the id gives NOT_LOADED, and a stored date one day older than
            // edition.last_update gives UPDATE.
            if (updater == null) {
                downloadPresenter.setStatePresenterDownload(StatePresenterDownload.NOT_LOADED);
            } else if (!updater.getLastUpdate().before(edition.last_update)) {
                downloadPresenter.setStatePresenterDownload(StatePresenterDownload.LOADED);
            } else if (updater.getLastUpdate().before(edition.last_update)) {
                downloadPresenter.setStatePresenterDownload(StatePresenterDownload.UPDATE);
            }
        }
    }

    /**
     * id is a list index, not an edition id; ArrayList.get throws IndexOutOfBoundsException
     * outside 0..size-1.
     */
    public DownloadPresenter getDownloadPresenter(int id) {
        return mDownloadPresenters.get(id);
    }

    public synchronized void setDownloadSinglePresenter(Edition edition) {
        setPresenter(edition);
    }

    /**
     * Only each presenter's download chains are cleared; the list itself and each presenter's sub
     * field are kept.
     */
    public void unsubscribe() {
        for (DownloadPresenter dowPres : mDownloadPresenters) {
            dowPres.clear();
        }
    }

    /**
     * True if any presenter is DOWNLOADING; an empty list gives false.
     */
    public boolean isJustDownloaded() {
        for (DownloadPresenter downloadPresenter : mDownloadPresenters) {
            if (downloadPresenter.getStatePresenterDownload() == StatePresenterDownload.DOWNLOADING) {
                return true;
            }
        }
        return false;
    }

    /**
     * position must be an index of a presenter already created by setPresenter; the edition is
     * bound before the view receives the presenter.
     */
    public void add(IDownloadView iDownloadView, int position, Edition edition) {
        DownloadPresenter presenter = mDownloadPresenters.get(position);
        presenter.setEdition(edition);
        iDownloadView.setPresenter(presenter);
    }

    public boolean isJustDeleted() {
        for (DownloadPresenter downloadPresenter : mDownloadPresenters) {
            if (downloadPresenter.getStatePresenterDownload() == StatePresenterDownload.DELETE) {
                return true;
            }
        }
        return false;
    }

}
