/*
 * Drives one edition's download card. startDownload fetches and installs an edition,
 * updateDownload fetches into a temp directory and swaps it in, and deleteDownload removes the
 * files, motion data and Updater record. initial renders the view for the current state, and
 * setEdition must be called before any of these, since each reads mEdition. Download chains run on
 * the io scheduler, report on the main thread and are held in compositeSubscription; sub holds
 * either the progress feed or a running delete. mStatePresenterDownload is the state the callbacks
 * move between and DownloadManager reads.
 */
package de.rentevex.libs.ar.downloader;

import au.com.gridstone.grex.GRexPersister;
import au.com.gridstone.grex.converters.GsonConverter;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.inkapplications.preferences.StringPreference;
import com.squareup.otto.Bus;

import de.rentevex.libs.ar.data.ModuleData;
import de.rentevex.libs.ar.data.RecipeData;
import de.rentevex.libs.ar.data.UpdaterData;
import de.rentevex.libs.ar.io.EditionCoverXml;
import de.rentevex.libs.ar.model.Edition;
import de.rentevex.libs.ar.model.Recipe;
import de.rentevex.libs.ar.model.Updater;
import de.rentevex.libs.ar.tracking.Tracker;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;
import de.rentevex.libs.ar.views.CoverViewScanner;
import de.rentevex.libs.base.dowloader.Downloader;
import de.rentevex.libs.base.utils.FileUtil;
import de.rentevex.libs.base.utils.HelperUtil;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class DownloadPresenter extends MvpBasePresenter<IDownloadView> {
    /**
     * Holds the download chains of startDownload and updateDownload; clear stops them without
     * touching sub.
     */
    private final CompositeSubscription compositeSubscription;
    private final UpdaterData mUpdaterData;
    Downloader mDownloader;
    /**
     * Starts as an empty subscription, so the first unsubscribe is a no-op. Both setDownloader and
     * deleteDownload reassign it, so each replaces the other.
     */
    Subscription sub = Subscriptions.empty();
    private Edition mEdition;
    private final ExternalStorageHelper mExternalStorageManager;
    private EditionCoverXml mEditionCoverXml;
    private final Gson mGson;
    private final RecipeData mRecipeData;
    private StatePresenterDownload mStatePresenterDownload;
    /**
     * Stores the directory name of the edition last loaded; deleteDownload resets it to "Cover"
     * when it names the deleted edition.
     */
    private final StringPreference mEditionLoaded;
    private final Tracker mTracker;
    private final Bus mBus;
    private final ModuleData moduleMatrixData;

    public StatePresenterDownload getStatePresenterDownload() {
        return mStatePresenterDownload;
    }

    public DownloadPresenter(ExternalStorageHelper externalStorageManager,
                             EditionCoverXml editionCoverXml, UpdaterData updaterData, Gson gson,
                             RecipeData recipeData, StringPreference editionLoaded, Tracker tracker, Bus bus,
                             ModuleData moduleData) {
        compositeSubscription = new CompositeSubscription();
        mEditionCoverXml = editionCoverXml;
        mUpdaterData = updaterData;
        mGson = gson;
        mRecipeData = recipeData;
        mEditionLoaded = editionLoaded;
        mTracker = tracker;
        mBus = bus;
        moduleMatrixData = moduleData;
        mDownloader = new Downloader();
        mExternalStorageManager = externalStorageManager;
    }

    public void updateDownload() {

        if (isViewAttached()) {
            getView().resetProgress();
        }


        // arTempFile receives the download, and arFile is the live directory that the last step
        // replaces with tempFile.
        final File arTempFile = mExternalStorageManager.getArTempFile();
        final File arFile = mExternalStorageManager.getArBaseFile(HelperUtil.getDirNameFromUrl(mEdition.url));


        final File tempFile = mExternalStorageManager.getArBaseTempFile(
                HelperUtil.getDirNameFromUrl(mEdition.url));

        // Set before subscribing, so DownloadManager.isJustDownloaded and initial see DOWNLOADING
        // at once.
        mStatePresenterDownload = StatePresenterDownload.DOWNLOADING;

        // Recipes are read from the temp directory, the same one the final step renames into
        // place.
        final GRexPersister persister =
                new GRexPersister(mExternalStorageManager.getArBaseTempFile(
                HelperUtil.getDirNameFromUrl(mEdition.url)
                ), new GsonConverter(mGson));

        // Each step runs for the item of the one before, in this order: download, cover XML merge
        // with true, Updater record write, recipe import, then directory swap. An exception in any
        // step skips the rest and reaches onError.
        compositeSubscription.add(mDownloader.load(mEdition.url, arTempFile).flatMap(
                aBoolean -> Observable.just(mEditionCoverXml.merge(
                        HelperUtil.getDirNameFromUrl(mEdition.url)
                        , true))).flatMap(new Func1<Boolean, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Boolean aBoolean) {
                // mEdition.id is a String; a non-numeric id makes Integer.valueOf throw, which
                // ends the chain in onError.
                Updater updater = new Updater(Integer.valueOf(mEdition.id),
                        mEdition.last_update,
                        mEdition.name, HelperUtil.getDirNameFromUrl(mEdition.url),
                        mEdition.image);
                return mUpdaterData.createOrUpdate(updater);
            }

        }).flatMap(new Func1<Boolean, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(final Boolean aBoolean) {
                return persister.getList("Config/rezepte.json", Recipe.class)
                        .flatMap(new Func1<List<Recipe>, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(List<Recipe> recipeList) {
                                Timber.d("call");
                                // A null list emits false instead of failing, so the chain still
                                // completes and the edition is marked LOADED without recipes.
                                if (recipeList != null) {

                                    for (Recipe recipe : recipeList) {
                                        recipe.setEditionName(
                                                HelperUtil.getDirNameFromUrl(mEdition.url)
                                        );
                                    }

                                    return mRecipeData.updateListOfObjects(recipeList);
                                } else {
                                    return Observable.just(false);
                                }
                            }
                        });
            }
        }).map(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean aBoolean) {
                // The old directory is removed before the rename; if the rename fails, no copy
                // remains at arFile and the update ends with an error.
                FileUtil.recursiveDelete(mExternalStorageManager
                        .getArBaseFile(HelperUtil.getDirNameFromUrl(mEdition.url)
                        ));
                // renameTo reports failure by returning false; map passes the thrown exception to
                // onError, which sets UPDATE.
                if (!tempFile.renameTo(arFile)) {
                    throw new IllegalStateException("Could not move " + tempFile + " to " + arFile);
                }
                return true;
            }
        })

                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread())
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onCompleted() {
                        mStatePresenterDownload = StatePresenterDownload.LOADED;
                        setEditionLoaded();
                        mTracker.trackDownload(Integer.parseInt(mEdition.id));
                        if (isViewAttached()) {
                            getView().switchToReadyView();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed update returns to UPDATE and the update view, whereas a failed
                        // startDownload goes to NOT_LOADED.
                        mStatePresenterDownload = StatePresenterDownload.UPDATE;

                        if (isViewAttached()) {
                            getView().switchUpdateView();
                        }
                        Timber.e("Error Download", e);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                }));



        // When called on the main thread, observeOn posts the callbacks later, so this switch
        // comes before any switch in onCompleted or onError.
        if (isViewAttached()) {
            getView().switchToUpdateDownloadView();
        }
        setDownloader();
    }

    public void setEditionLoaded() {

        mEditionLoaded.set(HelperUtil.getDirNameFromUrl(mEdition.url));
    }


    public void startDownload() {

        if (isViewAttached()) {
            getView().resetProgress();
        }


        // Unlike updateDownload, the download goes straight to the AR file, merge gets false and
        // recipes are read from the live directory, with no temp swap.
        final File arFile = mExternalStorageManager.getArFile();

        mStatePresenterDownload = StatePresenterDownload.DOWNLOADING;

        final GRexPersister persister =
                new GRexPersister(mExternalStorageManager.getArBaseFile(HelperUtil.getDirNameFromUrl(mEdition.url)
                ), new GsonConverter(mGson));

        compositeSubscription.add(mDownloader.load(mEdition.url, arFile).flatMap(
                aBoolean -> Observable.just(mEditionCoverXml.merge(
                        HelperUtil.getDirNameFromUrl(mEdition.url)
                        , false))).flatMap(new Func1<Boolean, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Boolean aBoolean) {
                Updater updater = new Updater(Integer.valueOf(mEdition.id),
                        mEdition.last_update,
                        mEdition.name, HelperUtil.getDirNameFromUrl(mEdition.url),
                        mEdition.image);
                return mUpdaterData.createOrUpdate(updater);
            }

        }).flatMap(new Func1<Boolean, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(final Boolean aBoolean) {
                return persister.getList("Config/rezepte.json", Recipe.class)
                        .flatMap(new Func1<List<Recipe>, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(List<Recipe> recipeList) {
                                Timber.d("call");
                                if (recipeList != null) {

                                    for (Recipe recipe : recipeList) {
                                        recipe.setEditionName(
                                                HelperUtil.getDirNameFromUrl(mEdition.url)
                                        );
                                    }

                                    return mRecipeData.updateListOfObjects(recipeList);
                                } else {
                                    return Observable.just(false);
                                }
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread())
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onCompleted() {
                        mStatePresenterDownload = StatePresenterDownload.LOADED;
                        mEditionLoaded.set(HelperUtil.getDirNameFromUrl(mEdition.url));
                        mTracker.trackDownload(Integer.parseInt(mEdition.id));
                        if (isViewAttached()) {
                            getView().switchToReadyView();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed first download returns to NOT_LOADED and the normal view.
                        mStatePresenterDownload = StatePresenterDownload.NOT_LOADED;
                        if (isViewAttached()) {
                            getView().switchToNormalView();
                        }
                        Timber.e("Error Download", e);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                }));



        if (isViewAttached()) {
            getView().switchToDownloadView();
        }
        setDownloader();
    }

    /**
     * Replaces any progress feed or delete held in sub, so only one progress feed updates the
     * view. Each value goes to showProgressDownload only while a view is attached.
     */
    void setDownloader() {
        sub.unsubscribe();
        sub = mDownloader.getDownloadProgress()
                .subscribeOn(
                Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    if (isViewAttached()) {
                        getView().showProgressDownload(integer);
                    }
                });

    }

    /**
     * Does nothing without an attached view. DOWNLOADING also resubscribes to progress, so a view
     * attached mid-download keeps updating. A null state matches no branch and leaves the view as
     * it is, while image, title and size are still set.
     */
    public void initial() {

        if (isViewAttached()) {

            if (mStatePresenterDownload == StatePresenterDownload.DOWNLOADING) {
                getView().switchToDownloadView();
                setDownloader();
            } else if (mStatePresenterDownload == StatePresenterDownload.NOT_LOADED) {
                getView().switchToNormalView();
            } else if (mStatePresenterDownload == StatePresenterDownload.LOADED) {
                getView().switchToReadyView();
            } else if (mStatePresenterDownload == StatePresenterDownload.UPDATE) {
                getView().switchUpdateView();
            } else if (mStatePresenterDownload == StatePresenterDownload.DELETE) {
                getView().switchToDeleteView();
            }

            // The cover image is looked up by the edition's image name inside the cover directory.
            getView().setImage(new File(mExternalStorageManager.getCover(), getEdition().image));
            getView().setTitle(getEdition().name);
            getView().setSize(getEdition().size);
        }
    }

    public Edition getEdition() {
        return mEdition;
    }

    public void setEdition(Edition edition) {
        mEdition = edition;
    }

    /**
     * Stops only the download chains; a progress feed or delete held in sub keeps running.
     */
    public void clear() {
        compositeSubscription.clear();
    }

    public void deleteDownload() {
        // Stops the progress feed, or an earlier delete, before sub is reused for this delete.
        sub.unsubscribe();
        if (isViewAttached()) {

            getView().switchToDeleteView();
        }

        mStatePresenterDownload = StatePresenterDownload.DELETE;

        // Deletes the live directory, then the motion data under the same directory name, on the
        // io scheduler.
        sub = FileUtil.delete(
                mExternalStorageManager.getArBaseFile(
                        HelperUtil.getDirNameFromUrl(mEdition.url)
                ))
                .flatMap(file -> moduleMatrixData.deleteMotion(
                        HelperUtil.getDirNameFromUrl(mEdition.url)
                )
                )
                .subscribeOn(
                Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(
                new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                        // By now sub holds this delete chain, since the callbacks arrive later on
                        // the main thread.
                        sub.unsubscribe();
                        // Without the Updater record, DownloadManager seeds this edition as
                        // NOT_LOADED the next time presenters are set.
                        mUpdaterData.deleteUpdater(mEdition.id);
                        if (isViewAttached()) {
                            getView().switchToNormalView();
                        }
                        mStatePresenterDownload = StatePresenterDownload.NOT_LOADED;
                        if (mEditionLoaded.get().equals(
                                HelperUtil.getDirNameFromUrl(mEdition.url))) {
                            mEditionLoaded.set("Cover");
                        }
                    }

                    // A failed delete returns the edition to LOADED, so it can be deleted again.
                    @Override
                    public void onError(Throwable e) {
                        mStatePresenterDownload = StatePresenterDownload.LOADED;
                        if (isViewAttached()) {
                            getView().switchToReadyView();
                        }
                        Timber.e(e, "Error Delete");
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                });
    }

    public void setStatePresenterDownload(StatePresenterDownload statePresenterDownload) {
        // a presenter that is already loaded keeps its state
        if (mStatePresenterDownload != StatePresenterDownload.LOADED) {
            // Example: current NOT_LOADED with argument UPDATE gives UPDATE; a null current state
            // is always replaced.
            mStatePresenterDownload = statePresenterDownload;
        }

    }

    public void readyBack() {
        // Posts a CoverViewScanner.ReadyEvent on the event bus; the presenter's own state does not
        // change.
        mBus.post(new CoverViewScanner.ReadyEvent());
    }
}
