/*
 * Robolectric tests of the training plan screen. The first test lists the plan's units with their
 * durations and opens one unit's detail page. The second toggles the alarm menu item: this
 * schedules 10:00 wake-up alarms on training days, stores a start date in the "wissen" preferences
 * and lists the plan in the favourites; a second toggle undoes all of it. That test follows the
 * reminder end to end by sending one alarm's PendingIntent, draining the main looper and checking
 * the notification's back stack. The last test checks the empty state and the toast shown when an
 * unloaded plan is toggled.
 */
package de.dorleto.android.wissen.ui.motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.dorleto.android.wissen.EditionDownload;
import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.StandInServer;
import de.dorleto.android.wissen.ui.favorite.FavoriteListActivity;
import de.dorleto.android.wissen.ui.main.MainActivity;
import de.dorleto.android.wissen.ui.test.SampleEditions;
import de.rentevex.libs.ar.data.Module;
import de.rentevex.libs.ar.model.ModuleMatrix;

import hirondelle.date4j.DateTime;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class TrainingListActivityTest {

    @Rule
    public final StandInServer server = new StandInServer();

    @Test
    public void planListsUnitsWithDurationsAndAUnitOpensItsExercise() {
        EditionDownload.download("Ausgabe 2 – Bewegung");
        TrainingListActivity plan = Robolectric.buildActivity(TrainingListActivity.class, SampleEditions.debugAction("Training")).setup().get();
        // The list is reached through the activity's mSuperRecyclerView field.
        RecyclerView list = plan.mSuperRecyclerView.getRecyclerView();
        // Seven rows: a unit for today plus the six units the alarm test below counts after today.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("Kräftigung Beine", text(list.getChildAt(1), R.id.exercise_text));
        assertEquals("15 Minuten", text(list.getChildAt(1), R.id.exercise_time_text));
        assertEquals("Ruhetag", text(list.getChildAt(2), R.id.exercise_text));

        list.getChildAt(1).performClick();
        MotionDetailActivity detail = Robolectric.buildActivity(MotionDetailActivity.class,
                shadowOf(plan).getNextStartedActivity()).setup().get();
        assertEquals("Kräftigung Beine", text(detail.getWindow().getDecorView(), R.id.motion_detail_name));
        assertEquals("file://" + RuntimeEnvironment.getApplication().getExternalFilesDir(null) + "/ar/ausgabe2/Html/kraft.html",
                shadowOf((android.webkit.WebView) detail.findViewById(R.id.motion_detail_web)).getLastLoadedUrl());
    }

    @Test
    public void savingSetsTenOClockAlarmsOnTrainingDaysWhoseNotificationOpensThePlanAndUnsavingCancelsThem() throws Exception {
        EditionDownload.download("Ausgabe 2 – Bewegung");
        // The AR controller action: an implicit intent with the screen's extras.
        Intent controller = new Intent("de.dorleto.android.wissen.ui.motion.TrainingListActivity")
                .putExtra("edition", "ausgabe2").putExtra("isFromFavorite", false);
        Context app = RuntimeEnvironment.getApplication();
        // resolveActivity finds the component declared for this action, and setComponent makes the
        // intent explicit for buildActivity. If the manifest lacks the action, resolveActivity
        // returns null and this line throws.
        controller.setComponent(app.getPackageManager().resolveActivity(controller, 0).getComponentInfo().getComponentName());
        TrainingListActivity plan = Robolectric.buildActivity(TrainingListActivity.class, controller).setup().get();

        // The first toggle saves the plan and schedules its reminders.
        shadowOf(plan).clickMenuItem(R.id.action_toggle_alarm);
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(alarmManager).getScheduledAlarms();
        // Units 1..6 after today: Kraft, Ruhetag, Gehen, Kraft, Ruhetag, Gehen.
        DateTime today = DateTime.today(TimeZone.getDefault());
        List<Long> expected = new ArrayList<>();
        // Only days 1, 3, 4 and 6 hold training units; the rest days 2 and 5 get no alarm. Each
        // trigger is that day's midnight plus 10 hours, which is 10:00 local time.
        for (int day : new int[]{1, 3, 4, 6}) {
            expected.add(today.plusDays(day).plus(0, 0, 0, 10, 0, 0, 0, DateTime.DayOverflow.Spillover).getMilliseconds(TimeZone.getDefault()));
        }
        List<Long> times = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
            times.add(alarm.getTriggerAtMs());
        }
        // The scheduled order is not relied on; sort(null) sorts the trigger times in natural
        // ascending order.
        times.sort(null);
        assertEquals(expected, times);
        // The start date is today's local midnight in milliseconds.
        assertEquals(today.getMilliseconds(TimeZone.getDefault()),
                app.getSharedPreferences("wissen", Context.MODE_PRIVATE).getLong("training_start_date", -1));

        // The favourites list now offers the plan.
        FavoriteListActivity favorites = Robolectric.buildActivity(FavoriteListActivity.class).setup().get();
        RecyclerView favoriteRows = (RecyclerView) favorites.findViewById(R.id.content_list);
        assertEquals(1, favoriteRows.getAdapter().getItemCount());

        // The due alarm reaches the manifest's receiver, which posts the reminder.
        alarms.get(0).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Training", shadowOf(posted.get(0)).getContentTitle());
        // The content intent carries a stack of three intents. Back from the plan leads through
        // the favourites to the main screen.
        Intent[] stack = shadowOf(posted.get(0).contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), stack[0].getComponent().getClassName());
        assertEquals(FavoriteListActivity.class.getName(), stack[1].getComponent().getClassName());
        assertEquals(3, stack.length);
        // Building the last intent of the stack shows that it reopens the same seven-unit plan.
        TrainingListActivity reminded = Robolectric.buildActivity(TrainingListActivity.class, stack[2]).setup().get();
        assertEquals(7, reminded.mSuperRecyclerView.getRecyclerView().getAdapter().getItemCount());

        shadowOf(plan).clickMenuItem(R.id.action_toggle_alarm);
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
        // Unsaving writes 0 rather than removing the key, since a removed key would read as the
        // default -1.
        assertEquals(0L, app.getSharedPreferences("wissen", Context.MODE_PRIVATE).getLong("training_start_date", -1));
    }

    @Test
    public void missingPlanShowsTheEmptyStateAndCannotBeUnsavedBlindly() {
        // This screen is used only to reach mWissenData. The ModuleMatrix row marks the TRAINING
        // module as saved for ausgabe2 without any download.
        TrainingListActivity saved = Robolectric.buildActivity(TrainingListActivity.class,
                TrainingListActivity.newIntent(RuntimeEnvironment.getApplication(), "ausgabe2", false)).setup().get();
        saved.mWissenData.getModuleMatrixData().createOrUpdate(new ModuleMatrix(Module.TRAINING.getValue(), "ausgabe2"));

        // No plan exists for ausgabe7.
        TrainingListActivity plan = Robolectric.buildActivity(TrainingListActivity.class,
                TrainingListActivity.newIntent(RuntimeEnvironment.getApplication(), "ausgabe7", false)).setup().get();
        assertEquals(0, plan.mSuperRecyclerView.getRecyclerView().getAdapter().getItemCount());
        // The "Keine Daten" text is not a list row, so it is found by walking the visible text
        // views of the whole widget.
        assertTrue(texts(plan.mSuperRecyclerView).contains("Keine Daten"));

        shadowOf(plan).clickMenuItem(R.id.action_toggle_alarm);
        assertEquals(plan.getString(R.string.motion_training_not_loaded), ShadowToast.getTextOfLatestToast());
        // The toggle on the unloaded plan must leave the saved ausgabe2 row alone, so the count
        // stays 1.
        assertEquals(1, saved.mWissenData.getModuleMatrixData().isInMotionList(Module.TRAINING.getValue()).toBlocking().first().size());
    }

    /**
     * Shared with StretchActivityTest through a static import. It throws if the id is missing or
     * is not a TextView.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Collects text depth first. isShown needs the view and all its ancestors to be visible, so
     * hidden groups are walked but contribute nothing.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
