package de.rentevex.libs.base.dowloader;

/**
 * Receives the progress of a download in percent; 100 means the archive is unpacked.
 */
public interface ProgressEndListener {
    /**
     * Downloader calls this on the thread that reads the download, not the main thread.
     */
    void update(int progress);
}
