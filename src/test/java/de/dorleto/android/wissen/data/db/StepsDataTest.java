/*
 * Checks how StepsData stores and reads per-day step rows against a fresh SqlLiteDaoProvider
 * database. Each test writes rows dated relative to Utils.getToday() and reads them back through
 * the blocking day, week and month queries, which return one row per stored day. The last test
 * builds a version-1 database by hand before the helper opens it, so the upgrade path runs before
 * any steps are written.
 */
package de.dorleto.android.wissen.data.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import de.dorleto.android.wissen.db.SqlLiteDaoProvider;
import de.dorleto.android.wissen.model.db.Steps;
import de.dorleto.android.wissen.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;

/**
 * The day rules of the stored steps: one row per day, read back per day, week and month; a
 * database from version 1 upgrades to hold them.
 */
@RunWith(RobolectricTestRunner.class)
public class StepsDataTest {

    /**
     * The facade over the app database, built anew for each test in setUp.
     */
    private WissenData data;
    /**
     * The steps part of data; every test reads and writes through it.
     */
    private StepsData steps;

    @Before
    public void setUp() {
        data = new WissenData(new SqlLiteDaoProvider(RuntimeEnvironment.getApplication()));
        steps = data.getStepsData();
    }

    /**
     * Starts from Utils.getToday() rather than now, so the dates compared with the day, week and
     * month queries line up with the day the queries use; daysAgo(0) is today's value itself.
     */
    private static long daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(Utils.getToday());
        day.add(Calendar.DAY_OF_MONTH, -days);
        return day.getTimeInMillis();
    }

    /**
     * Blocks until the query emits its single list, then keeps only each row's count, so order and
     * count can be compared in one assertion.
     */
    private static List<Integer> counts(Observable<List<Steps>> query) {
        List<Integer> counts = new ArrayList<>();
        for (Steps row : query.toBlocking().single()) {
            counts.add(row.steps);
        }
        return counts;
    }

    @Test
    public void dayWeekAndMonthTakeTheirDaysOnly() {
        // nothing stored: the week sums are zero, not missing
        assertEquals(0, steps.getStepsCountWeek().toBlocking().single().steps);
        assertEquals(0, data.getSessionData().getSessionWeek().toBlocking().single().time);

        // Each pair is {days ago, steps}; the days sit on both sides of the week and month limits
        // the assertions below rely on.
        int[][] rows = {{35, 900}, {25, 800}, {8, 700}, {7, 600}, {1, 200}, {0, 100}};
        for (int[] row : rows) {
            steps.createOrUpdate(new Steps(0, new Date(daysAgo(row[0])), row[1]));
        }
        // Only the row from 0 days ago counts as today.
        assertEquals(Arrays.asList(100), counts(steps.getStepsDay()));
        // The week takes the rows from 7, 1 and 0 days ago, oldest first, and leaves out the one
        // from 8 days ago.
        assertEquals(Arrays.asList(600, 200, 100), counts(steps.getStepsWeek()));
        // The week sum is 600 + 200 + 100 = 900.
        assertEquals(900, steps.getStepsCountWeek().toBlocking().single().steps);
        // The month reaches back to the row from 25 days ago but not to the one from 35 days ago.
        assertEquals(Arrays.asList(800, 700, 600, 200, 100), counts(steps.getStepsMonth()));
    }

    @Test
    public void readingsAddToTodaysRowOnly() {
        // A row from yesterday, to show that sensor readings never change it.
        steps.createOrUpdate(new Steps(0, new Date(daysAgo(1)), 300));
        // a session's step counter totals: its first reading is 0, later ones grow
        for (int total : new int[]{0, 40, 55}) {
            // Totals 0, 40 and 55 leave today at 55: each reading adds its growth over the last
            // one.
            steps.saveFromSensorCurrentSteps(total).toBlocking().single();
        }
        assertEquals(Arrays.asList(55), counts(steps.getStepsDay()));
        // the next session counts from 0 again; its steps are added
        for (int total : new int[]{0, 20}) {
            // The reading of 0 starts a new session, so 20 adds to the 55 already stored: 55 + 20
            // = 75.
            steps.saveFromSensorCurrentSteps(total).toBlocking().single();
        }
        assertEquals(Arrays.asList(75), counts(steps.getStepsDay()));
        // single accelerometer steps are added as they come
        steps.saveCurrentSteps(1).toBlocking().single();
        steps.saveCurrentSteps(1).toBlocking().single();
        // Two single steps: 75 + 1 + 1 = 77.
        assertEquals(Arrays.asList(77), counts(steps.getStepsDay()));
        assertEquals(Arrays.asList(300, 77), counts(steps.getStepsWeek()));
    }

    @Test
    public void databaseFromVersionOneUpgradesAndStoresSteps() {
        // version 1: recipes without editionName and category, and their favourites
        Application app = RuntimeEnvironment.getApplication();
        // Removes any database file left in place, so the file holds only the version-1 tables
        // built below.
        app.deleteDatabase("aokWissen.db");
        SQLiteDatabase old = app.openOrCreateDatabase("aokWissen.db", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE `recipe` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `edition` INTEGER, "
                + "`recipe_name` VARCHAR, `amount` VARCHAR, `ingredients` VARCHAR, `preparation` VARCHAR, "
                + "`preparation_time` VARCHAR, `mealtime` VARCHAR, `protein` VARCHAR, `fat` VARCHAR, "
                + "`carbs` VARCHAR, `kcal` VARCHAR, `visible` SMALLINT, `author` VARCHAR)");
        old.execSQL("CREATE TABLE `recipeMatrix` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `recipe_id` INTEGER, "
                + "`action` INTEGER)");
        // Marks the file as version 1, which makes the helper run its upgrade steps on the next
        // open.
        old.setVersion(1);
        old.close();

        SqlLiteDaoProvider helper = new SqlLiteDaoProvider(app);
        // Opening through the helper has to upgrade the file to version 5.
        assertEquals(5, helper.getWritableDatabase().getVersion());
        StepsData upgraded = new WissenData(helper).getStepsData();
        upgraded.createOrUpdate(new Steps(0, new Date(daysAgo(0)), 100));
        assertEquals(Arrays.asList(100), counts(upgraded.getStepsDay()));
    }
}
