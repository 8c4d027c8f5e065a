package de.rentevex.libs.base.utils;

import java.io.File;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

public class FileUtil {

    /**
     * Emits every non-directory file below rootDir, deleting each one as it is reached; a
     * directory is deleted once per emitted child, after that child has been handled, and once more
     * when all its children are done, so an empty directory goes as well.
     */
    static Observable<File> listFiles(final File rootDir) {
        if (rootDir.isDirectory()) {
            // listFiles() returns null for an unreadable directory, which makes from() throw.
            return Observable.from(rootDir.listFiles())
                    .flatMap(FileUtil::listFiles)
                    .map(new Func1<File, File>() {
                        @Override
                        public File call(File file) {
                            rootDir.delete();
                            Timber.d("File: %s", file.getAbsolutePath());
                            return file;
                        }
                    })
                    .doOnCompleted(rootDir::delete);
        } else {
            // A plain file is emitted even when the delete call returns false.
            Timber.d("File/Dir: %s", rootDir.getAbsolutePath());
            rootDir.delete();
            return Observable.just(rootDir);
        }
    }

    /**
     * Nothing is deleted until the returned Observable is subscribed.
     */
    public static Observable<File> delete(File file) {
        return Observable.just(file).flatMap(f -> listFiles(f));
    }

    /**
     * Deletes children first because File.delete only removes empty directories.
     */
    public static void recursiveDelete(File f) {
        if (f.isDirectory()) {
            for (File c : f.listFiles())
                recursiveDelete(c);
        }
        f.delete();
    }
}
