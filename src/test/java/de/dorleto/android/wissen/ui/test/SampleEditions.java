package de.dorleto.android.wissen.ui.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.StandInServer;
import de.dorleto.android.wissen.ui.debug.DebugActionRunnerActivity;
import de.dorleto.android.wissen.ui.favorite.FavoriteListActivity;
import de.rentevex.libs.ar.io.ExternalStorageManager;
import de.rentevex.libs.base.dowloader.Downloader;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Puts a sample edition of the stand-in server on the device with the app's Downloader (as an
 * edition download does, below getArFile()), builds the AR controller intents and waits for the
 * screens' background loads.
 */
public final class SampleEditions {

    /**
     * Static helpers only, so it is never instantiated.
     */
    private SampleEditions() {
    }

    public static void download(StandInServer server, String... editions) {
        for (String edition : editions) {
            // Each edition is fetched as <server>/download/<edition>.zip into the AR folder.
            // Blocking makes sure the files exist before a screen opens.
            new Downloader().load(server.url() + "download/" + edition + ".zip",
                    new ExternalStorageManager(RuntimeEnvironment.getApplication()).getArFile()).toBlocking().single();
        }
    }

    /**
     * The intent an AR "controller" action fires (action = package + "." + name, the data as
     * extras), resolved through the manifest to the screen it opens.
     */
    public static Intent controller(String name, String edition) {
        Context app = RuntimeEnvironment.getApplication();
        // isFromFavorite false marks an AR open. The favourites list sends true, as checked in
        // saveAndRemoveThroughFavourites.
        Intent intent = new Intent(app.getPackageName() + "." + name)
                .putExtra("edition", edition).putExtra("isFromFavorite", false);
        // The action is resolved through the manifest. A null result means no screen declares it,
        // and the assertion names the action.
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no activity for " + intent.getAction(), info);
        // Setting the class makes the intent explicit, which start() and activityClass() need to
        // find the screen class.
        return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /** Idles the main looper until done holds; loads run on the io scheduler. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline is 10 seconds. Every 20 ms the main looper is idled so callbacks posted by
        // background loads run. Timing out throws an AssertionError.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clicks the debug runner's button of label and returns the intent its action sends. */
    public static Intent debugAction(String label) {
        DebugActionRunnerActivity runner = Robolectric.buildActivity(DebugActionRunnerActivity.class).setup().get();
        ViewGroup actions = (ViewGroup) runner.findViewById(R.id.action_container);
        // Every button with a matching label is clicked. If none matches, nothing starts and the
        // returned intent is null.
        for (int i = 0; i < actions.getChildCount(); i++) {
            if (label.equals(((TextView) actions.getChildAt(i)).getText().toString())) {
                actions.getChildAt(i).performClick();
            }
        }
        return shadowOf(runner).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Idling runs the work posted during creation before the screen is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Saves the screen the AR action opens with its save toggle, finds it in the favourites list,
     * opens it from there and removes it again, which closes it and empties the list.
     */
    public static void saveAndRemoveThroughFavourites(String name, String edition, int toggle) throws Exception {
        Activity screen = start(controller(name, edition));
        assertEquals("+ Speichern", firstMenuTitle(screen));
        shadowOf(screen).clickMenuItem(toggle);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("- Speichern", firstMenuTitle(screen));

        ActivityController<FavoriteListActivity> list = Robolectric.buildActivity(FavoriteListActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = (RecyclerView) list.get().findViewById(R.id.content_list);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.getChildAt(0).performClick();
        Intent fromFavourites = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(screen.getClass().getName(), fromFavourites.getComponent().getClassName());
        assertEquals(edition, fromFavourites.getStringExtra("edition"));
        assertTrue(fromFavourites.getBooleanExtra("isFromFavorite", false));

        Activity saved = start(fromFavourites);
        assertEquals("- Speichern", firstMenuTitle(saved));
        shadowOf(saved).clickMenuItem(toggle);
        assertTrue(saved.isFinishing());
        // Pausing and resuming reloads the list, which must then show its empty view.
        list.pause().resume();
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.content_empty).getVisibility());
    }

    /**
     * Reads item 0, so the save toggle must be the toolbar's first menu item.
     */
    private static String firstMenuTitle(Activity activity) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.application_toolbar);
        return toolbar.getMenu().getItem(0).getTitle().toString();
    }
}
