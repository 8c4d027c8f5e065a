package de.rentevex.libs.ar;

import android.support.v4.view.PagerAdapter;

import de.rentevex.libs.ar.model.ImageTrackingEvent;

import java.io.File;

/**
 * Shows and hides the media, image and slider overlays on top of the AR view.
 */
public interface UiManagerI {

    /**
     * The width is in whatever unit the implementation uses; baseDir is where relative media paths
     * resolve.
     */
    void showMedia(String url, String format, int width, String baseDir);

    void showImage(ImageTrackingEvent event, File cacheDir);

    void showSlider(PagerAdapter adapter);

    void hideSlider();

    void hideImage();
}
