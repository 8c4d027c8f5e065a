/*
 * Screen-side contract of the AR library: show media, a tracking-event image or a paged slider,
 * and hide image or slider again.
 */
package de.rentevex.libs.ar;

import android.support.v4.view.PagerAdapter;

import de.rentevex.libs.ar.model.ImageTrackingEvent;

import java.io.File;

public interface UiManagerI {

    void showMedia(String mediaPath, String title, int duration, String coverPath);

    void showImage(ImageTrackingEvent event, File image);

    void showSlider(PagerAdapter adapter);

    void hideSlider();

    void hideImage();
}
