package de.dorleto.android.wissen.ui.aokcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iangclifton.android.floatlabel.FloatLabel;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.StandInServer;
import de.dorleto.android.wissen.model.AokCenter;
import de.dorleto.android.wissen.ui.main.MainActivity;
import de.dorleto.android.wissen.views.SuperRecyclerView;
import de.rentevex.libs.base.adapter.AbsViewHolderAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The customer-center screen as the main screen's map button opens it, against the stand-in portal
 * (8 centers, 4 regions); the list pane loads 5 centers a page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AokCenterMainActivityTest {

    @Rule public final StandInServer server = new StandInServer();

    @Test
    public void zipOrCitySearchListsTheCentresFound() throws Exception {
        AokCenterMainActivity activity = open();
        RecyclerView rows = rows(activity);
        search(activity, "Berlin", "");
        // Both the count and a laid-out child are awaited, since the adapter can hold the rows
        // before the RecyclerView draws them.
        await(() -> rows.getAdapter().getItemCount() == 3 && rows.getChildCount() > 0);
        assertTrue(shows(rows.getChildAt(0), "Kundencenter Berlin-Mitte"));
        for (int i = 0; i < 3; i++) {
            // Checks the data behind each row, not only the rows that are shown.
            assertEquals("Berlin", ((AokCenter.Data) ((AbsViewHolderAdapter) rows.getAdapter()).get(i)).getCity());
        }
    }

    @Test
    public void emptyFieldsAreSearchedAsTypedAndShowTheEmptyState() throws Exception {
        AokCenterMainActivity activity = open();
        // Empty fields are still sent, and the answer with no centers has to show the empty
        // message.
        search(activity, "", "");
        await(() -> shows(activity.findViewById(R.id.base_list), activity.getString(R.string.aok_center_none)));
        assertEquals(0, rows(activity).getAdapter().getItemCount());
    }

    @Test
    public void locationSearchListsTheNearestCentresPageByPage() throws Exception {
        AokCenterMainActivity activity = open();
        Application app = RuntimeEnvironment.getApplication();
        // The location search needs the fine location permission, granted here before the button
        // is clicked.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location potsdam = new Location(LocationManager.GPS_PROVIDER);
        potsdam.setLatitude(52.40);
        potsdam.setLongitude(13.07);
        // The next location the LocationManager reports lies in Potsdam, so Potsdam comes first in
        // the answer.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(potsdam);
        RecyclerView rows = rows(activity);
        activity.findViewById(R.id.button_aok_center_geo).performClick();
        // The first page holds 5 of the 8 centers.
        await(() -> rows.getAdapter().getItemCount() == 5 && rows.getChildCount() > 0);
        assertTrue(shows(rows.getChildAt(0), "Kundencenter Potsdam"));
        // The answer's nav (page 1 of 2) lets the last row fetch page 2.
        rows.scrollToPosition(4);
        await(() -> rows.getAdapter().getItemCount() == 8);
        rows.scrollToPosition(7);
        // The last of the 8 centers has to be shown after scrolling to it.
        await(() -> shows(rows, "Kundencenter München-Schwabing"));
    }

    @Test
    public void aCentreOpensItsDetailWithWorkingActions() throws Exception {
        AokCenterMainActivity activity = open();
        // The zip 10115 gives exactly one center, Berlin-Mitte.
        Activity detail = detail(activity, "10115");
        assertEquals("Kundencenter Berlin-Mitte", text(detail, R.id.aokCenterDetailTitle));
        assertEquals("Beispielstraße 12\n10115 Berlin", text(detail, R.id.aokCenterDetailContact));
        assertTrue(text(detail, R.id.aokCenterDetailPhone).startsWith("Tel.: 030 1234560\nFax: 030 1234569\n"));
        ViewGroup actions = (ViewGroup) detail.findViewById(R.id.actionLayout);
        // Each action, in layout order, as action name and decoded data: dial, insert contact,
        // mail, map search.
        String[] expected = {Intent.ACTION_DIAL + " tel:030 1234560", Intent.ACTION_INSERT + " " + ContactsContract.Contacts.CONTENT_URI,
                Intent.ACTION_SENDTO + " mailto:berlin-mitte@kundencenter.example",
                Intent.ACTION_VIEW + " geo:0,0?q=Beispielstraße 12, 10115 Berlin, Kundencenter Berlin-Mitte"};
        for (int i = 0; i < expected.length; i++) {
            actions.getChildAt(i).performClick();
            Intent intent = shadowOf(detail).getNextStartedActivity();
            // Uri.decode turns the encoded data string back into the plain text compared here.
            assertEquals(expected[i], intent.getAction() + " " + android.net.Uri.decode(intent.getDataString()));
            // The insert-contact action also carries the phone number as an extra.
            if (i == 1) {
                assertEquals("030 1234560", intent.getStringExtra(ContactsContract.Intents.Insert.PHONE));
            }
        }
        // A center without a mail address gets a disabled mail action.
        Activity withoutMail = detail(activity, "12555");
        // Child 2 is the mail action.
        assertFalse(((ViewGroup) withoutMail.findViewById(R.id.actionLayout)).getChildAt(2).isEnabled());
    }

    @Test
    public void regionListOpensARegionPageAfterConfirmationAndReloads() throws Exception {
        AokCenterMainActivity activity = open();
        RecyclerView rows = rows(activity);
        // Before any search the list shows the regions.
        await(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The region page opens only after the dialog is confirmed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's posted work start the browser intent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.org/geschaeftsstellen/berlin-brandenburg", browser.getDataString());
        // Pull to refresh reloads the same four regions.
        ((AokCenterListFragment) activity.getFragmentManager().findFragmentById(R.id.list)).onListRefresh();
        // The list is hidden while the reload runs and shown again when it ends.
        assertFalse(rows.isShown());
        await(rows::isShown);
        assertEquals(4, rows.getAdapter().getItemCount());
    }

    @Test
    public void aServerErrorShowsTheErrorState() throws Exception {
        System.setProperty("wissen.portal.url", server.url() + "fehlt/");
        // Built directly, without the main screen, so the first request already goes to the
        // changed address.
        AokCenterMainActivity activity = Robolectric.buildActivity(AokCenterMainActivity.class).setup().get();
        await(() -> shows(activity.findViewById(R.id.base_list), activity.getString(R.string.list_error)));
    }

    @Test
    public void theListScreenSearchesTheFieldsItIsGiven() throws Exception {
        // The list screen is built from its own intent with "22" and an empty field, without the
        // main screen.
        Activity list = Robolectric.buildActivity(AokCenterListActivity.class,
                AokCenterListActivity.newIntent(RuntimeEnvironment.getApplication(), "22", "")).setup().get();
        RecyclerView rows = rows(list);
        // Two centers match.
        await(() -> rows.getChildCount() == 2);
        assertTrue(shows(rows, "Hamburg"));
    }

    /** The screen the main screen's map button opens. */
    private static AokCenterMainActivity open() {
        // Idling lets the main screen finish its start-up work before the map button is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn_map).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(AokCenterMainActivity.class, intent).setup().get();
    }

    /**
     * Sets both fields and then clicks search; an empty string stays empty and is searched as
     * typed.
     */
    private static void search(Activity activity, String city, String zip) {
        ((FloatLabel) activity.findViewById(R.id.edit_aok_center_city)).getEditText().setText(city);
        ((FloatLabel) activity.findViewById(R.id.edit_aok_center_zip)).getEditText().setText(zip);
        activity.findViewById(R.id.button_aok_center_search).performClick();
    }

    /** Searches the zip and opens the detail of the first center found. */
    private static Activity detail(Activity activity, String zip) throws Exception {
        // Searches by zip only, with the city field empty.
        RecyclerView rows = rows(activity);
        search(activity, "", zip);
        // Waits until exactly one row shows the zip, so the click hits the center searched for.
        await(() -> rows.getChildCount() == 1 && shows(rows, zip));
        rows.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The row click has to start the detail screen.
        assertEquals(AokCenterDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AokCenterDetailActivity.class, intent).setup().get();
    }

    /**
     * The list is the RecyclerView inside the SuperRecyclerView.
     */
    private static RecyclerView rows(Activity activity) {
        return ((SuperRecyclerView) activity.findViewById(R.id.base_list)).getRecyclerView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether a shown text view at or below view contains text. */
    public static boolean shows(View view, String text) {
        // A view that is not visible hides its whole subtree, so nothing below it counts.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Contains, not equals, so a partial text is enough.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        // The instanceof test in the loop condition lets plain views skip the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Runs posted work and frames until condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 10 s of wall clock time from the first call.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs main-looper work due within the next 20 ms of looper time, including delayed
            // posts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails once the deadline has passed without the condition holding.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Real time for the server and the background threads whose answers are awaited.
            Thread.sleep(20);
        }
    }
}
