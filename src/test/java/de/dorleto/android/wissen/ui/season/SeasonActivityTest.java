/*
 * Robolectric tests of the season calendar. The first test downloads a sample edition and opens
 * the screen through the debug action. It reads the edition's saisonkalender.json itself and
 * checks each of twelve pager pages against the expected fruit and vegetable names, matched by
 * German month name. The second test overwrites that file with JSON lacking the category arrays.
 * For it and for an edition without the file, it checks that the error view shows and the content
 * is hidden.
 */
package de.dorleto.android.wissen.ui.season;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.StandInServer;
import de.dorleto.android.wissen.ui.test.SampleEditions;
import de.rentevex.libs.ar.io.ExternalStorageManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SeasonActivityTest {

    @Rule public final StandInServer server = new StandInServer();

    private static File seasonFile(String edition) {
        // Both reading and overwriting go through this path below the edition's base folder.
        return new File(new ExternalStorageManager(RuntimeEnvironment.getApplication()).getArBaseFile(edition),
                "Config/saisonkalender.json");
    }

    /** Names of the file's entries of category (obst, gemuese) whose calendar names the month. */
    private static List<String> expected(JsonObject json, String category, String month) {
        List<String> names = new ArrayList<>();
        // getAsJsonArray returns null for an absent member, so a file without the category fails
        // here with NullPointerException.
        for (JsonElement entry : json.getAsJsonArray(category)) {
            // Only the presence of the month key counts, not its value, and file order is kept, so
            // the comparison also checks the order shown.
            if (entry.getAsJsonObject().getAsJsonObject("calendar").has(month)) {
                names.add(entry.getAsJsonObject().get("name").getAsString());
            }
        }
        return names;
    }

    private static List<String> shown(View page, int container) {
        List<String> names = new ArrayList<>();
        ViewGroup group = (ViewGroup) page.findViewById(container);
        for (int i = 0; i < group.getChildCount(); i++) {
            // Reads each child's name view in order.
            names.add(((TextView) group.getChildAt(i).findViewById(R.id.season_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void pagesShowEachMonthsFruitAndVegetablesWithImages() throws Exception {
        SampleEditions.download(server, "ausgabe12");
        // The label is the debug runner's button text as it stands.
        SeasonActivity activity = SampleEditions.start(SampleEditions.debugAction("Saionkalender"));
        View content = activity.findViewById(R.id.contentView);
        // The content becomes visible once the background load ends.
        SampleEditions.await(() -> content.getVisibility() == View.VISIBLE);

        JsonObject json;
        try (Reader in = new FileReader(seasonFile("ausgabe12"))) {
            json = new JsonParser().parse(in).getAsJsonObject();
        }
        ViewPager pager = (ViewPager) activity.findViewById(R.id.season_pager);
        assertEquals(12, pager.getAdapter().getCount());
        // Calendar months are zero-based like pager positions, so in March, MONTH is 2 and page 2
        // must be current.
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), pager.getCurrentItem());
        // getMonths is zero-based from January; its thirteenth, empty entry is never read.
        String[] months = new DateFormatSymbols(Locale.GERMAN).getMonths();
        for (int month = 0; month < 12; month++) {
            pager.setCurrentItem(month, false);
            // Without smooth scrolling and idling, the page's fragment view may not yet exist.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(months[month], pager.getAdapter().getPageTitle(month));
            // instantiateItem hands back the fragment for that position; getView is null until its
            // view is created.
            View page = ((Fragment) pager.getAdapter().instantiateItem(pager, month)).getView();
            assertNotNull(page);
            // The month name is the message, to name the failing page.
            assertEquals(months[month], expected(json, "obst", months[month]), shown(page, R.id.month_fruit));
            assertEquals(months[month], expected(json, "gemuese", months[month]), shown(page, R.id.month_vegetables));
        }
        // the last page's pictures come from the edition folder
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 11)).getView();
        ViewGroup fruit = (ViewGroup) page.findViewById(R.id.month_fruit);
        assertTrue(fruit.getChildCount() > 0);
        ImageView image = (ImageView) fruit.getChildAt(0).findViewById(R.id.season_image);
        // The picture arrives asynchronously, so the test waits up to await's ten-second limit.
        SampleEditions.await(() -> image.getDrawable() != null);
    }

    @Test
    public void missingOrBrokenFileShowsTheErrorState() throws Exception {
        SampleEditions.download(server, "ausgabe12");
        try (Writer out = new FileWriter(seasonFile("ausgabe12"))) {
            // Valid JSON with only a name, so the failure comes from missing arrays, not from
            // parsing.
            out.write("{\"name\": \"Saisonkalender\"}");
        }
        // ausgabe2 has no season file, ausgabe12's now lacks help, fruit and vegetables
        for (String edition : new String[]{"ausgabe2", "ausgabe12"}) {
            // The intent carries the edition extra and is resolved through the manifest.
            Intent intent = SampleEditions.controller("ui.season.SeasonActivity", edition);
            SeasonActivity activity = SampleEditions.start(intent);
            TextView error = (TextView) activity.findViewById(R.id.errorView);
            SampleEditions.await(() -> error.getVisibility() == View.VISIBLE);
            // The error text is the title and the error string joined by a newline.
            assertEquals(activity.getString(R.string.season_title) + "\n" + activity.getString(R.string.season_error),
                    error.getText().toString());
            assertEquals(View.GONE, activity.findViewById(R.id.contentView).getVisibility());
        }
    }
}
