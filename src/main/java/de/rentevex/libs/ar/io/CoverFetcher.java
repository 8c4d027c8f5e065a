/*
 * Keeps the locally stored cover in step with a cover emitted by the caller, and reads edition
 * lists, through a JSON persister rooted at the ar storage directory. loadCover compares the
 * incoming cover with the stored cover.json. When the incoming one is newer, it downloads it,
 * merges the cover tracking into every known edition and stores it. A network failure falls back
 * to the stored copy. The same Downloader also feeds getDownloadProgress.
 */
package de.rentevex.libs.ar.io;

import au.com.gridstone.grex.GRexPersister;
import au.com.gridstone.grex.converters.GsonConverter;

import com.google.gson.Gson;

import de.rentevex.libs.ar.data.UpdaterData;
import de.rentevex.libs.ar.model.Cover;
import de.rentevex.libs.ar.model.Edition;
import de.rentevex.libs.ar.model.Updater;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;
import de.rentevex.libs.base.dowloader.Downloader;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.RetrofitError;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class CoverFetcher {
  final ExternalStorageHelper mExternalStorageManager;
  final UpdaterData           mUpdaterData;
  final EditionCoverXml       mEditionCoverXml;
  final Downloader            mDownloader;

  /**
   * Reads and writes JSON files relative to the ar directory, so "cover.json" and the cover config
   * path both resolve under it.
   */
  private final GRexPersister persister;

  public CoverFetcher(Gson gson, ExternalStorageHelper externalStorageManager, UpdaterData
      updaterData, EditionCoverXml editionCoverXml) {
    this.mExternalStorageManager = externalStorageManager;
    this.mUpdaterData = updaterData;
    this.mEditionCoverXml = editionCoverXml;

    this.mDownloader = new Downloader();

    this.persister = new GRexPersister(mExternalStorageManager.getArFile(), new GsonConverter
        (gson));
  }

  public Observable<List<Edition>> getEditions() {
    // Resolves to ar/cover/Config/config.json, the same file getCoverConfig names, parsed as a
    // list of Edition.
    return persister.getList("cover/Config/config.json", Edition.class);
  }

  public Observable<Cover> loadCover(Observable<Cover> cover) {
    // combineLatest emits only once both the caller's cover and the stored cover have emitted. A
    // null stored cover counts as an update. Example: a stored lastUpdate older than the new one
    // sets isUpdate to true, while an equal one leaves the flag as the new cover carries it.
    return Observable.combineLatest(cover, persister.get("cover.json", Cover.class,
        true),
        new Func2<Cover, Cover, Cover>() {
          @Override
          public Cover call(Cover newCover, Cover oldCover) {
            // No old cover or old cover is older update
            if (oldCover == null || oldCover.lastUpdate.lt(newCover.lastUpdate)) {
              newCover.isUpdate = true;
            }
            return newCover;
          }
        }).onErrorResumeNext(getRetryLocalCover())
        .flatMap(new Func1<Cover, Observable<Cover>>() {
          @Override
          public Observable<Cover> call(final Cover cover) {
            if (cover.isUpdate) {
              File newArFile = mExternalStorageManager.getArFile();

              // Downloads cover.url into the ar directory, then loads all updaters and merges the
              // cover tracking into each edition's tracking file. A failure anywhere in this chain
              // resubscribes, which restarts the download itself.
              Observable<Cover> download = mDownloader.load(cover.url, newArFile).flatMap(new
                  Func1<Boolean, Observable<List<Updater>>>
                  () {
                @Override
                public Observable<List<Updater>> call(Boolean loaded) {
                  return mUpdaterData.getAllUpdaterObservable();
                }
              }).map(new Func1<List<Updater>, Cover>() {
                @Override
                public Cover call(List<Updater> updaters) {
                  // merge the cover tracking into every edition
                  for (Updater updater : updaters) {
                    final String edition = updater.getEdition();
                    mEditionCoverXml.merge(edition, false);
                  }
                  return cover;
                }
              }).retryWhen(errors -> errors.zipWith(Observable.range(1, 5),
                  new Func2<Throwable, Integer, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(Throwable e, Integer attempt) {
                      // the fifth failure ends the download with its error
                      return attempt < 5 ? Observable.timer(1L, TimeUnit.SECONDS) : Observable.<Long>error(e);
                    }
                  // retry up to four times, one second apart
                  }).flatMap(retry -> retry));

              return download;
            } else {
              return Observable.just(cover);
            }
          }
        }).flatMap(new Func1<Cover, Observable<Cover>>() {
          @Override
          public Observable<Cover> call(Cover cover) {
            if (cover.isUpdate) {
              final File file = mExternalStorageManager.getArFile();
              String documentsPath = file.getAbsolutePath();
              // Makes sure the directory the persister writes cover.json into exists before the
              // updated cover is stored.
              createDirIfNotExists(documentsPath);
              return persister.put("cover.json", cover);
            } else {
              return Observable.just(cover);
            }
          }
        });
  }

  private <T> Func1<Throwable, ? extends Observable<Cover>> getRetryLocalCover() {
    // Only a Retrofit error of kind NETWORK falls back to the stored cover.json. Any other error,
    // or a missing stored cover, passes the original error on.
    return e -> {
      // Only fallback to local copy if we cant reach server
      if (e instanceof RetrofitError && ((RetrofitError) e).getKind().equals(RetrofitError
          .Kind.NETWORK)) {
        return persister.get("cover.json", Cover.class, true)
            .flatMap(new Func1<Cover, Observable<Cover>>() {
              @Override
              public Observable<Cover> call(Cover cover) {
                if (cover == null) {
                  return Observable.error(e);
                } else {
                  return Observable.just(cover);
                }
              }
            });
      } else {
        return Observable.error(e);
      }
    };
  }

  /**
   * Returns true when the path already exists or mkdirs creates it along with its parents, and
   * false only when it was missing and could not be created.
   */
  public boolean createDirIfNotExists(String path) {
    File file = new File(path);
    if (!file.exists()) {
      if (!file.mkdirs()) {
        return false;
      }
    }
    return true;
  }

  public Observable<Integer> getDownloadProgress() {
    // Subscribes to the shared Downloader's progress on the io scheduler and delivers the values
    // on the Android main thread.
    return mDownloader.getDownloadProgress()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }


}
