/*
 * Extracts a zip stream into a target directory as an RxJava Observable that does its work when
 * subscribed and, on success, emits a single true and completes. Entries are copied one at a time
 * through a 1024-byte buffer. Each loop checks for unsubscription, so extraction can stop early,
 * and then nothing is emitted. On any exception the stream is closed, the edition subdirectory of
 * the target is renamed with a timestamp and deleted, and the error goes to the subscriber.
 */
package de.rentevex.libs.base.utils;

import de.rentevex.libs.base.dowloader.ProgressEndListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

public class ZipManager {

    public Observable<Boolean> unzip(final InputStream zipFile, final String targetLocation,
                                     final ProgressEndListener progressEndListener, final String edition) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    ZipInputStream zipStream = null;
                    try {
                        int size;
                        byte[] buffer = new byte[1024];
                        zipStream = new ZipInputStream(zipFile);
                        ZipEntry zipEntry;
                        // Unsubscribing ends this loop between entries. Files already written stay
                        // on disk, because cleanup runs only in the catch.
                        while ((!subscriber.isUnsubscribed()) && ((zipEntry = zipStream.getNextEntry()) != null)) {
                            Timber.d("Unzipping %s at %s", zipEntry.getName(), targetLocation);
                            File path = new File(targetLocation, zipEntry.getName());
                            // reject entries that would be written outside the target directory
                            if (!path.getCanonicalPath().startsWith(new File(targetLocation).getCanonicalPath() + File.separator)) {
                                throw new IOException("Zip entry outside target directory: " + zipEntry.getName());
                            }
                            // Parent directories are created for every entry, so nested files
                            // extract even when the zip lists no separate directory entries.
                            path.getParentFile().mkdirs();
                            if (!zipEntry.isDirectory()) {
                                FileOutputStream fileOutputStream = new FileOutputStream(path);
                                BufferedOutputStream bufferOutpuStream = new BufferedOutputStream(fileOutputStream);
                                try {
                                    // On unsubscription the copy stops partway, leaving a
                                    // truncated file, and closeEntry is skipped.
                                    while ((!subscriber.isUnsubscribed()) && ((size = zipStream.read(buffer)) != -1)) {
                                        if (!subscriber.isUnsubscribed()) {
                                            bufferOutpuStream.write(buffer, 0, size);
                                        }
                                    }
                                    if (!subscriber.isUnsubscribed()) {
                                        zipStream.closeEntry();
                                    }
                                } finally {
                                    // Closing the buffered stream first flushes its remaining
                                    // bytes into the file stream beneath it.
                                    bufferOutpuStream.close();
                                    fileOutputStream.close();
                                }
                            }
                        }
                        // Reached only without an exception; on failure the catch closes it.
                        zipStream.close();
                        if (!subscriber.isUnsubscribed()) {
                            if (progressEndListener != null) {
                                // The listener gets 100 once, and only here, after all entries are
                                // written.
                                progressEndListener.update(100);
                            }
                            Timber.d("Unzipping complete. path :  %s", targetLocation);
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        }
                    } catch (Exception e) {
                        Timber.d("Unzipping failed");
                        if (zipStream != null) {
                            try {
                                zipStream.close();
                            } catch (IOException ignored) {
                            }
                        }
                        File oldFile = new File(targetLocation, edition);
                        File newFile = new File(targetLocation, edition + System.currentTimeMillis());
                        // If the rename fails, newFile does not exist and recursiveDelete removes
                        // nothing, so the partial edition directory stays in place.
                        oldFile.renameTo(newFile);
                        FileUtil.recursiveDelete(newFile);
                        subscriber.onError(e);
                    }
                }
            }
        });
    }
}
