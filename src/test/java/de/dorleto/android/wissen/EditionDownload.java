/*
 * Drives the app's UI under Robolectric to download editions. download opens MainActivity, clicks
 * the archive button and builds EditionActivity from the intent that click recorded. For each
 * title it waits until the edition's cover shows the load label, clicks it, then waits for the
 * delete label. await polls in a loop: it runs pending main-thread tasks, searches the view tree,
 * scrolls the list when the cover is not yet laid out, and fails after 60 seconds.
 */
package de.dorleto.android.wissen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.dorleto.android.wissen.ui.edition.EditionActivity;
import de.dorleto.android.wissen.ui.main.MainActivity;
import de.rentevex.libs.ar.views.CoverView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Downloads editions the way the user does it: the archive button of the start screen opens the
 * edition list, each edition's button loads it (files below the ar folder, recipes into the
 * database). Needs the StandInServer rule.
 */
public final class EditionDownload {

    private EditionDownload() {
    }

    public static void download(String... titles) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_archive).performClick();
        // Robolectric records the started intent but does not launch the activity, so it is taken
        // from the shadow and built by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<EditionActivity> controller = Robolectric.buildActivity(EditionActivity.class, intent).setup();
        View root = controller.get().getWindow().getDecorView();
        for (String title : titles) {
            await(root, title, "Laden").findViewById(de.rentevex.libs.ar.R.id.cover_btn).performClick();
            // The button switching to the delete label is what marks this edition's download as
            // finished before the next title starts.
            await(root, title, "L\u00f6schen");
        }
        // Takes the activity through pause, stop and destroy before returning.
        controller.pause().stop().destroy();
    }

    private static CoverView await(View root, String title, String button) {
        // Wall-clock deadline, because the download runs on other threads that Robolectric's
        // looper does not control.
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            // Runs the tasks posted to the main thread, so results from background threads reach
            // the views before the search.
            shadowOf(Looper.getMainLooper()).idle();
            CoverView cover = find(root, title);
            if (cover == null) {
                // Rows below the screen are laid out once the list scrolls to them.
                find(root, RecyclerView.class).scrollBy(0, 200);
            } else if (button.contentEquals(((TextView) cover.findViewById(de.rentevex.libs.ar.R.id.cover_btn)).getText())) {
                return cover;
            }
            // Checked after each pass, so at least one search runs even with a slow first idle.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("edition " + title + " shows no button " + button);
            }
            try {
                // Gives the background download time to progress between polls.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first view of type at or below view. */
    public static <T extends View> T find(View view, Class<T> type) {
        // Searches depth-first and checks a parent before its children, so the outermost match in
        // tree order is returned.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static CoverView find(View view, String title) {
        // Matches on the text of the cover's title view; contentEquals compares the characters
        // whatever CharSequence type the text has.
        if (view instanceof CoverView
                && title.contentEquals(((TextView) view.findViewById(de.rentevex.libs.ar.R.id.cover_title)).getText())) {
            return (CoverView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CoverView found = find(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
