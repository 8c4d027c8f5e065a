/*
 * Loads a playlist from a Gson-converted file under an edition's base folder and reports it to the
 * view. It also keeps favorites in the module matrix store under the Play_LIST module value,
 * looked up by headline. loadPlayList hands its observable to the base class's subscribe. The
 * favorite methods return Subscriptions that the caller must hold; they deliver results through
 * the Android scheduler transformer and call the view only while it is attached.
 */
package de.dorleto.android.wissen.ui.playlist;

import au.com.gridstone.grex.GRexPersister;
import au.com.gridstone.grex.converters.GsonConverter;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.rx.lce.MvpLceRxPresenter;
import com.hannesdorfmann.mosby.mvp.rx.scheduler.AndroidSchedulerTransformer;

import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.model.PlayList;
import de.rentevex.libs.ar.data.Module;
import de.rentevex.libs.ar.model.ModuleMatrix;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;
import de.rentevex.libs.ar.utils.SimpleObserver;

import java.io.File;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

/* Presenter only expose public method for Activity to call */
public class PlayListPresenter extends MvpLceRxPresenter<PlayListView, PlayList> {
    private final ExternalStorageHelper externalStorageHelper;
    private final Gson gson;
    private final WissenData mWissenData;

    @Inject
    public PlayListPresenter(ExternalStorageHelper externalStorageHelper, Gson gson, WissenData wissenData) {
        this.externalStorageHelper = externalStorageHelper;
        this.gson = gson;
        this.mWissenData = wissenData;
    }

    public void loadPlayList(final String edition, final String file) {
        // A new persister is built on each call, rooted at the edition's base folder, and the file
        // name is the key read from it.
        final GRexPersister persister = new GRexPersister(externalStorageHelper.getArBaseFile(edition), new GsonConverter(gson));
        final Observable<PlayList> observable = persister.get(file, PlayList.class, false);
        // Passing false reports this to the view as a normal load, not a pull-to-refresh.
        subscribe(observable, false);
    }

    /**
     * Reports to the view whether the playlist with this headline is saved as a favorite.
     */
    public Subscription isInFavorite(String headline) {
        return mWissenData.getModuleMatrixData()
                .isInMotion(Module.Play_LIST.getValue(), headline)
                .compose(new AndroidSchedulerTransformer<>())
                .subscribe(new SimpleObserver<ModuleMatrix>() {
                    @Override
                    public void onNext(ModuleMatrix moduleMatrix) {
                        if (isViewAttached()) {
                            // A null row counts as not saved, and any row counts as saved.
                            getView().isInFavorite(moduleMatrix != null);
                        }
                    }
                });
    }

    public Subscription insertFavorite(String edition, String file, String headline) {
        return mWissenData.getModuleMatrixData()
                .createOrUpdate(new ModuleMatrix(Module.Play_LIST.getValue(), edition, headline, file))
                .compose(new AndroidSchedulerTransformer<>())
                .subscribe(new SimpleObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean b) {
                        if (isViewAttached()) {
                            // The view is told on every emitted value, whatever the Boolean says.
                            getView().insertFavorite();
                        }
                    }
                });
    }

    public Subscription deleteFavorite(String headline) {
        return mWissenData.getModuleMatrixData()
                .deleteMotionByTitle(Module.Play_LIST.getValue(), headline)
                .compose(new AndroidSchedulerTransformer<>())
                .subscribe(new SimpleObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean b) {
                        if (isViewAttached()) {
                            // As with insert, the view is told on each emission regardless of the
                            // Boolean.
                            getView().deleteFavorite();
                        }
                    }
                });
    }

    /**
     * Joins the file onto the edition's base folder. For example, base /x/ed and file a.mp4 give
     * /x/ed/a.mp4.
     */
    public String getVideoUrl(String edition, String file) {
        return new File(externalStorageHelper.getArBaseFile(edition), file).getAbsolutePath();
    }
}
