/*
 * Robolectric tests for the favourites list. Each test first saves modules through the menu
 * toggles on their own screens, then opens the list the way the main screen's button does and
 * checks which rows it shows and which screens those rows start. openList clicks btn_best on a
 * fresh MainActivity and builds FavoriteListActivity from the intent that click started. save
 * waits for the confirming toast because saving can finish on another thread. Favourites saved by
 * one activity are still there when a later activity in the same test reads them, and the
 * edition-bound screens need their editions downloaded from the server rule first.
 */
package de.dorleto.android.wissen.ui.favorite;

import static de.dorleto.android.wissen.ui.checklist.CheckListActivityTest.arIntent;
import static de.dorleto.android.wissen.ui.checklist.CheckListActivityTest.loaded;
import static de.dorleto.android.wissen.ui.checklist.CheckListActivityTest.texts;
import static de.dorleto.android.wissen.ui.checklist.CheckListActivityTest.toggleTitle;
import static de.dorleto.android.wissen.ui.test.SampleEditions.debugAction;
import static de.dorleto.android.wissen.ui.test.SampleEditions.download;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.StandInServer;
import de.dorleto.android.wissen.ui.bmi.BmiActivity;
import de.dorleto.android.wissen.ui.checklist.CheckListActivity;
import de.dorleto.android.wissen.ui.main.MainActivity;
import de.dorleto.android.wissen.ui.motion.TrainingListActivity;
import de.dorleto.android.wissen.ui.playlist.PlayListActivity;
import de.dorleto.android.wissen.ui.test.TestInternetAddictionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The 2000dp-high screen gives the list room to lay out every row, so
 * findViewHolderForAdapterPosition can return a holder for each position the tests read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FavoriteListActivityTest {

    /**
     * Serves the edition packages that download(server, ...) fetches before the edition-bound
     * screens are opened.
     */
    @Rule public final StandInServer server = new StandInServer();

    /** The favourites screen as the main screen's button opens it. */
    private static ActivityController<FavoriteListActivity> openList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work the main screen posted at startup before the button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn_best).performClick();
        Intent intent = null;
        // Drains every intent the main screen started and keeps the last one, the list opened by
        // the button; an earlier intent, such as the helper on a first start, is skipped.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            intent = next;
        }
        ActivityController<FavoriteListActivity> controller = Robolectric.buildActivity(FavoriteListActivity.class, intent).setup();
        // Lets the list finish the loading it posted to the main looper before its rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Opens a screen, taps its save toggle and waits for the toast that confirms it. */
    private static <A extends Activity> A save(Class<A> screen, Intent intent, int toggle) throws InterruptedException {
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The count is taken before the click, so the wait below reacts only to a new toast and
        // not to one from an earlier save.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(activity).clickMenuItem(toggle);
        // Polls at most 200 times with 20 ms sleeps, about 4 seconds, and idles the main looper
        // each round so a toast posted from another thread gets shown.
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() == toasts; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one new toast is required, so a timed-out wait fails here.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        return activity;
    }

    private static RecyclerView rows(Activity list) {
        return (RecyclerView) list.findViewById(R.id.content_list);
    }

    @Test
    public void emptyListShowsItsNotice() {
        FavoriteListActivity list = openList().get();
        // An empty favourites store gives an adapter with 0 items and makes the empty notice
        // visible.
        assertEquals(0, rows(list).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.content_empty).getVisibility());
    }

    @Test
    public void savedModulesAreListedAndOpenTheirScreenOfTheirEdition() throws Exception {
        // The three editions are downloaded first because the checklist, test and training screens
        // are opened with an edition.
        download(server, "ausgabe2", "ausgabe7", "ausgabe10");
        Context context = RuntimeEnvironment.getApplication();
        // BMI and the playlist are opened through debug actions, not with an edition intent; in
        // the expected list BMI shows ausgabe0 and passes no edition extra (null), while the
        // playlist row shows and passes ausgabe7.
        save(BmiActivity.class, debugAction("Bmi"), R.id.menu_add_item);
        save(CheckListActivity.class, arIntent("ui.checklist.CheckListActivity", "ausgabe10"), R.id.check_list_add);
        save(de.dorleto.android.wissen.ui.checklist2.CheckListActivity.class,
                arIntent("ui.checklist2.CheckListActivity", "ausgabe7"), R.id.action_favourite);
        save(TestInternetAddictionActivity.class, TestInternetAddictionActivity.newIntent(context, "ausgabe10", false), R.id.favorite);
        save(TrainingListActivity.class, arIntent("ui.motion.TrainingListActivity", "ausgabe2"), R.id.action_toggle_alarm);
        save(PlayListActivity.class, debugAction("PlayList"), R.id.action_favorite);

        FavoriteListActivity list = openList().get();
        assertEquals(View.GONE, list.findViewById(R.id.content_empty).getVisibility());
        RecyclerView rows = rows(list);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            // The click consumes nothing from earlier starts, because the list was built fresh, so
            // the next started intent is the one for this row.
            row.performClick();
            Intent opened = shadowOf(list).getNextStartedActivity();
            assertTrue(opened.getBooleanExtra("isFromFavorite", false));
            // Each entry joins the row's texts, the started screen's short class name and its
            // edition extra, for example "[Checkliste, ausgabe10] ->
            // .ui.checklist.CheckListActivity ausgabe10".
            entries.add(texts(row, new ArrayList<>()) + " -> " + opened.getComponent().getShortClassName()
                    + " " + opened.getStringExtra("edition"));
        }
        // Sorting makes the check independent of the order in which the list shows its rows.
        Collections.sort(entries);
        // The two "Checkliste" rows stay apart by edition, and each opens its own checklist
        // screen.
        assertEquals(Arrays.asList(
                "[BMI-Rechner, ausgabe0] -> .ui.bmi.BmiActivity null",
                "[Checkliste, ausgabe10] -> .ui.checklist.CheckListActivity ausgabe10",
                "[Checkliste, ausgabe7] -> .ui.checklist2.CheckListActivity ausgabe7",
                "[Internetsucht-Test, ausgabe10] -> .ui.test.TestInternetAddictionActivity ausgabe10",
                "[Rückentraining Basisprogramm, ausgabe7] -> .ui.playlist.PlayListActivity ausgabe7",
                "[Trainingsplan, ausgabe2] -> .ui.motion.TrainingListActivity ausgabe2"), entries);
    }

    @Test
    public void checklistToggleKeepsToItsEdition() throws Exception {
        download(server, "ausgabe7", "ausgabe10");
        // The flat checklist of ausgabe10 is saved first, so the grouped checklist of ausgabe7 is
        // toggled while another checklist is already a favourite.
        CheckListActivity flat = save(CheckListActivity.class, arIntent("ui.checklist.CheckListActivity", "ausgabe10"), R.id.check_list_add);

        Activity grouped = Robolectric.buildActivity(de.dorleto.android.wissen.ui.checklist2.CheckListActivity.class,
                arIntent("ui.checklist2.CheckListActivity", "ausgabe7")).setup().get();
        // Waits until the grouped checklist has loaded, so its toggle shows its real state.
        loaded(grouped);
        // "+ Speichern" is the toggle title while not saved; after the click it reads "-
        // Speichern".
        assertEquals("+ Speichern", toggleTitle(grouped, R.id.action_favourite));
        shadowOf(grouped).clickMenuItem(R.id.action_favourite);
        assertEquals(grouped.getString(R.string.checklistDurationCreate), ShadowToast.getTextOfLatestToast());
        assertEquals("- Speichern", toggleTitle(grouped, R.id.action_favourite));

        // The flat screen still shows its own ausgabe10 entry as saved, so the grouped save did
        // not overwrite it.
        assertEquals("- Speichern", toggleTitle(flat, R.id.check_list_add));
        shadowOf(flat).clickMenuItem(R.id.check_list_add);
        // This click removes the flat checklist; the title returns to "+ Speichern".
        assertEquals("+ Speichern", toggleTitle(flat, R.id.check_list_add));

        RecyclerView rows = rows(openList().get());
        // Only the grouped checklist of ausgabe7 remains, as a single row.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Checkliste", "ausgabe7"), texts(rows.findViewHolderForAdapterPosition(0).itemView, new ArrayList<>()));
    }
}
