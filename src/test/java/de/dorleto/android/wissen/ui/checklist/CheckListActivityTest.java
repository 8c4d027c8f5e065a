/*
 * Tests the flat and the grouped checklist screens against editions downloaded from the server
 * rule. Public static helpers build the intents that AR controller actions send and wait for the
 * loading view to hide. They also collect row texts and read ticks and toolbar titles. The tall
 * screen qualifier makes every row of a list bound at once, so row() finds a view holder for each
 * position.
 */
package de.dorleto.android.wissen.ui.checklist;

import static de.dorleto.android.wissen.ui.test.SampleEditions.debugAction;
import static de.dorleto.android.wissen.ui.test.SampleEditions.download;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CheckListActivityTest {

    @Rule public final StandInServer server = new StandInServer();

    /** The intent an AR "controller" action sends for a screen name and its data. */
    public static Intent arIntent(String name, String edition) {
        // Action intents carry the edition and mark the screen as not opened from a favourite.
        Intent intent = new Intent("de.dorleto.android.wissen." + name).putExtra("edition", edition).putExtra("isFromFavorite", false);
        // Fails at once if the action does not resolve to the activity of the same name.
        assertEquals("de.dorleto.android.wissen." + name, RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        return intent;
    }

    /** Waits until the LCE screen has left its loading state, and returns its list. */
    public static RecyclerView loaded(Activity activity) throws InterruptedException {
        View loading = activity.findViewById(R.id.loadingView);
        // Each pass sleeps 20 ms of real time and advances the looper clock by 500 ms. It gives up
        // after 200 passes.
        for (int i = 0; i < 200 && loading.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // One more second of clock lets updates posted after the loading view hides reach the
        // list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (RecyclerView) activity.findViewById(R.id.contentView);
    }

    public static List<String> texts(View view, List<String> out) {
        // CheckBox is itself a TextView, so it is left out explicitly. Empty texts are skipped, so
        // the list holds only what a user reads.
        if (view instanceof TextView && !(view instanceof CheckBox) && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    public static View row(RecyclerView list, int position) {
        // Throws if the position has no bound row.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static boolean ticked(RecyclerView list, int position) {
        return ((CheckBox) row(list, position).findViewById(R.id.choice)).isChecked();
    }

    public static String toggleTitle(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) activity.findViewById(R.id.application_toolbar)).getMenu().findItem(id).getTitle().toString();
    }

    /** Opens ausgabe10's checklist the way the debug runner's "Hausapotheke" button does. */
    public static ActivityController<CheckListActivity> openFromDebugRunner() {
        // Opens the screen only; the edition must be downloaded first.
        return Robolectric.buildActivity(CheckListActivity.class, debugAction("Hausapotheke")).setup();
    }

    @Test
    public void showsHeaderItemsAndNoticeAndKeepsTicksAfterReopening() throws Exception {
        download(server, "ausgabe10");
        ActivityController<CheckListActivity> controller = openFromDebugRunner();
        RecyclerView list = loaded(controller.get());

        assertEquals(Arrays.asList("Hausapotheke",
                "Das gehört in jede Hausapotheke. Haken Sie ab, was Sie schon haben.",
                "Fieberthermometer", "Pflaster und Verbandsmaterial", "Desinfektionsmittel",
                "Schmerz- und Fiebermittel", "Mittel gegen Durchfall", "Kühlkompresse",
                "Pinzette und Schere", "Liste mit Notrufnummern",
                "Prüfen Sie einmal im Jahr das Verfallsdatum und geben Sie abgelaufene Arzneimittel in der Apotheke ab."),
                texts(list, new ArrayList<>()));

        row(list, 2).performClick();
        row(list, 4).findViewById(R.id.choice).performClick();
        // Destroying the screen leaves only stored ticks for the reopened screen to show.
        controller.pause().stop().destroy();

        list = loaded(openFromDebugRunner().get());
        for (int position = 1; position <= 8; position++) {
            assertEquals("item " + position, position == 2 || position == 4, ticked(list, position));
        }
    }

    @Test
    public void editionWithoutTheFileShowsTheErrorOnBothScreens() throws Exception {
        download(server, "ausgabe2");
        Activity flat = Robolectric.buildActivity(CheckListActivity.class, arIntent("ui.checklist.CheckListActivity", "ausgabe2")).setup().get();
        loaded(flat);
        TextView error = (TextView) flat.findViewById(R.id.errorView);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(flat.getString(R.string.check_list_title) + "\n" + flat.getString(R.string.check_list_desc), error.getText().toString());

        Activity grouped = Robolectric.buildActivity(de.dorleto.android.wissen.ui.checklist2.CheckListActivity.class,
                arIntent("ui.checklist2.CheckListActivity", "ausgabe2")).setup().get();
        loaded(grouped);
        error = (TextView) grouped.findViewById(R.id.errorView);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(grouped.getString(R.string.errorCheckList), error.getText().toString());
    }

    @Test
    public void toggleAddsAndRemovesTheFavouriteWithItsToast() throws Exception {
        download(server, "ausgabe10");
        CheckListActivity activity = Robolectric.buildActivity(CheckListActivity.class,
                arIntent("ui.checklist.CheckListActivity", "ausgabe10")).setup().get();
        loaded(activity);
        assertEquals("+ Speichern", toggleTitle(activity, R.id.check_list_add));

        shadowOf(activity).clickMenuItem(R.id.check_list_add);
        assertEquals(activity.getString(R.string.toast_checklist_added), ShadowToast.getTextOfLatestToast());
        assertEquals("- Speichern", toggleTitle(activity, R.id.check_list_add));

        shadowOf(activity).clickMenuItem(R.id.check_list_add);
        assertEquals(activity.getString(R.string.toast_checklist_deleted), ShadowToast.getTextOfLatestToast());
        assertEquals("+ Speichern", toggleTitle(activity, R.id.check_list_add));
        assertFalse(activity.isFinishing());
    }
}
