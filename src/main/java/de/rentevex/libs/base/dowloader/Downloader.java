package de.rentevex.libs.base.dowloader;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import de.rentevex.libs.base.utils.HelperUtil;
import de.rentevex.libs.base.utils.ZipManager;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Downloads a zip over HTTP and unpacks it while it arrives. Progress goes to one stream that
 * lives as long as this downloader, so it serves every later download too.
 */
public class Downloader {

    private final OkHttpClient mClient = new OkHttpClient();
    private final ZipManager mZipManager = new ZipManager();
    private final PublishSubject<Integer> mProgress = PublishSubject.create();
    private final ProgressEndListener mProgressListener = mProgress::onNext;

    /**
     * Unpacks the zip at url into targetDir; the zip's top folder is named like the zip file.
     * Emits true and completes once everything is written; HTTP and unzip failures go to onError.
     * Runs on the io scheduler; unsubscribing cancels the download.
     */
    public Observable<Boolean> load(final String url, final File targetDir) {
        return Observable.defer(() -> {
            final ResponseBody body;
            try {
                Response response = mClient.newCall(new Request.Builder().url(url).build()).execute();
                body = response.body();
                if (!response.isSuccessful()) {
                    body.close();
                    return Observable.error(new IOException("Download of " + url + " failed: HTTP " + response.code()));
                }
                InputStream in = new ProgressInputStream(body.byteStream(), body.contentLength());
                return mZipManager.unzip(in, targetDir.getAbsolutePath(), mProgressListener,
                        HelperUtil.getDirNameFromUrl(url))
                        .finallyDo(() -> close(body))
                        .doOnUnsubscribe(() -> close(body));
            } catch (IOException e) {
                return Observable.error(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Percent values of the running download, emitted on the downloading thread. A subscriber that
     * falls behind gets the newest value.
     */
    public Observable<Integer> getDownloadProgress() {
        return mProgress.onBackpressureLatest();
    }

    private static void close(ResponseBody body) {
        try {
            body.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Reports the share of the body read so far; 100 is left to the unzip, which sends it when
     * the last file is written. Nothing is reported when the length is unknown.
     */
    private class ProgressInputStream extends FilterInputStream {
        private final long mLength;
        private long mRead;
        private int mPercent = -1;

        ProgressInputStream(InputStream in, long length) {
            super(in);
            mLength = length;
        }

        @Override
        public int read() throws IOException {
            int b = super.read();
            if (b != -1) {
                count(1);
            }
            return b;
        }

        @Override
        public int read(byte[] buffer, int offset, int count) throws IOException {
            int n = super.read(buffer, offset, count);
            if (n > 0) {
                count(n);
            }
            return n;
        }

        private void count(int n) {
            mRead += n;
            if (mLength > 0) {
                int percent = (int) Math.min(99, mRead * 100 / mLength);
                if (percent != mPercent) {
                    mPercent = percent;
                    mProgressListener.update(percent);
                }
            }
        }
    }
}
