/*
 * Robolectric tests of the pedometer: PedometerActivity bound to a StepService created in the
 * test, plus the charts, history and settings screens reached from its buttons. Each test first
 * picks the device's sensor with device() and then calls open(). Sensor events are pushed with
 * send() at timestamps 100 ms apart, and the main looper is drained after every action so that
 * service and screen updates land before the assertions. Stored steps and sessions are read back
 * through a fresh WissenData over the app's database. Distances use a step length of 0.65 m unless
 * changed: 40 steps × 0.65 m = 26 m, shown as "0.026 Km".
 */
package de.dorleto.android.wissen.ui.pedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.db.SqlLiteDaoProvider;
import de.dorleto.android.wissen.model.db.Session;
import de.dorleto.android.wissen.model.db.Steps;
import de.dorleto.android.wissen.pedometer.StepService;
import de.dorleto.android.wissen.utils.Utils;

import com.github.mikephil.charting.data.Entry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PedometerActivityTest {

    private Application app;
    private SensorManager sensors;
    private StepService service;
    private PedometerActivity activity;
    /**
     * Sensor event timestamp in nanoseconds; it starts at 0 for each test and only ever grows.
     */
    private long nanos;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    }

    /** The device has either a step counter or only an accelerometer. */
    private Sensor device(boolean stepCounter) {
        // The feature flag and the registered sensor have to agree. This must be called before
        // open(), so the service sees the device as set up here.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER, stepCounter);
        Sensor sensor = ShadowSensor.newInstance(stepCounter ? Sensor.TYPE_STEP_COUNTER : Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(sensor);
        return sensor;
    }

    /** The pedometer screen as the debug runner opens it; its bind reaches the created service. */
    private void open() {
        service = Robolectric.buildService(StepService.class).create().get();
        // Routes the activity's bind to the service instance created here, so the test can read
        // the same session through service.getStepSession().
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepService.class), service.onBind(null));
        activity = Robolectric.buildActivity(PedometerActivity.class, new Intent(app, PedometerActivity.class)).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void send(Sensor sensor, float... values) {
        // Only the event timestamps advance here; the looper clock is moved separately with
        // idleFor.
        nanos += 100_000_000L;
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).setTimestamp(nanos).build());
        idle();
    }

    /** One step as the accelerometer sees it: a rise above gravity, a dip, rest; then 0.5 s pass. */
    private void step(Sensor accelerometer) {
        // The z values trace one step: a peak at 14, a dip to 7, then rest at gravity. The three
        // sends (300 ms) plus 200 ms give 500 ms of timestamps per step, matching the 500 ms the
        // looper clock is advanced.
        send(accelerometer, 0, 0, 14f);
        send(accelerometer, 0, 0, 7f);
        send(accelerometer, 0, 0, 9.81f);
        nanos += 200_000_000L;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private WissenData data() {
        return new WissenData(new SqlLiteDaoProvider(app));
    }

    private int todaysSteps() {
        List<Steps> rows = data().getStepsData().getStepsDay().toBlocking().single();
        // An empty result means no row for today yet, which counts as 0 steps.
        return rows.isEmpty() ? 0 : rows.get(0).steps;
    }

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private <T extends Activity> T follow(int button, Class<T> screen) {
        click(button);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Fails if the button started a different screen; the screen is then built from that same
        // intent.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T started = Robolectric.buildActivity(screen, next).setup().get();
        idle();
        return started;
    }

    /** The history screen reads the week off the main thread; its figures arrive a moment later. */
    private HistoryActivity history() throws InterruptedException {
        HistoryActivity history = follow(R.id.pedometer_history, HistoryActivity.class);
        // Polls at most 100 × 50 ms, about 5 s, and returns the screen even if no figures arrived.
        for (int i = 0; i < 100 && text(history, R.id.total_steps).isEmpty(); i++) {
            Thread.sleep(50);
            idle();
        }
        return history;
    }

    /** Taps the step length entry of the settings screen and returns the dialog it opens. */
    private static AlertDialog openStepLength(PreferenceFragment fragment) {
        Preference stepLength = fragment.findPreference("StepLength");
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        int position = 0;
        // Linear search for the row holding the step length entry; if the entry is missing, the
        // adapter throws once the index passes its end.
        while (list.getAdapter().getItem(position) != stepLength) {
            position++;
        }
        shadowOf(list).performItemClick(position);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static long daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(Utils.getToday());
        // Stepping back through Calendar keeps month and year boundaries correct.
        day.add(Calendar.DAY_OF_MONTH, -days);
        return day.getTimeInMillis();
    }

    private static List<Float> chartValues(ChartsActivity charts) {
        List<Float> values = new ArrayList<>();
        // Returns the y values of the first data set in entry order.
        for (Entry entry : charts.mChart.getData().getDataSets().get(0).getEntries()) {
            values.add(entry.getVal());
        }
        return values;
    }

    @Test
    public void sessionShowsStepCounterReadingsAndStoresItsTimeAndSteps() throws Exception {
        Sensor counter = device(true);
        open();
        // Taken before the start click, so the elapsed time measured later is an upper bound for
        // the stored session time.
        long started = System.currentTimeMillis();
        click(R.id.pedometer_start_stop);

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(app.getString(R.string.pedometer_notification_sensor),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(app.getString(R.string.pedometer_stop), text(R.id.pedometer_start_stop));

        // Waits one second of real time; the check further down expects the stored session time to
        // be at least 1000 ms.
        Thread.sleep(1000);
        // The later reading of 5040 gives 5040 − 5000 = 40 steps, or 26 m.
        send(counter, 5000f); // the first reading is the session's zero
        send(counter, 5040f);
        // Advancing the looper clock by 3 s is what makes the timer read 0:00:03.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("40", text(R.id.pedometer_steps));
        assertEquals("0.026 Km", text(R.id.pedometer_distance));
        assertEquals("0:00:03", text(R.id.pedometer_time));
        float speed = service.getStepSession().speed;
        assertEquals(String.format("%.2f Km/h", speed), text(R.id.pedometer_speed));
        // This is a loose bound: 0.026 km × 3600 is the speed for covering the whole distance in
        // one second.
        assertTrue(speed > 0 && speed <= 0.026f * 3600);

        click(R.id.pedometer_start_stop);
        long elapsed = System.currentTimeMillis() - started;
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(shadowOf(service).isForegroundStopped());
        long stored = data().getSessionData().getSessionWeek().toBlocking().single().time;
        assertTrue(stored >= 1000 && stored <= elapsed);
        assertEquals(40, todaysSteps());

        // a new session starts from zero and adds its steps to the day
        click(R.id.pedometer_start_stop);
        assertEquals("0", text(R.id.pedometer_steps));
        assertEquals("0.000 Km", text(R.id.pedometer_distance));
        // The new session takes 6000 as its zero, so 6020 gives 20 steps and 13 m. Today's total
        // of 40 + 20 = 60 is read before the session is stopped.
        send(counter, 6000f);
        send(counter, 6020f);
        assertEquals("20", text(R.id.pedometer_steps));
        assertEquals("0.013 Km", text(R.id.pedometer_distance));
        assertEquals(60, todaysSteps());
    }

    @Test
    public void withoutStepCounterTheAccelerometerCountsSteps() {
        Sensor accelerometer = device(false);
        open();
        click(R.id.pedometer_start_stop);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(app.getString(R.string.pedometer_notification_accelerometer),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        long begin = SystemClock.elapsedRealtime();
        for (int i = 0; i < 20; i++) {
            step(accelerometer);
        }
        // The 20 steps advance the looper clock by about 10 s, which is about 120 steps per
        // minute. The expected speed is then 120 × 60 × 0.65 / 1000 = 4.68 km/h.
        float stepsPerMinute = 60000f * 20 / (SystemClock.elapsedRealtime() - begin);
        assertEquals("20", text(R.id.pedometer_steps));
        assertEquals("0.013 Km", text(R.id.pedometer_distance));
        // the pace is taken over the last steps; a frame that another test's late work causes may
        // shift the clock a little, so the speed is compared with a margin
        float speed = service.getStepSession().speed;
        assertEquals(String.format("%.2f Km/h", speed), text(R.id.pedometer_speed));
        assertEquals(stepsPerMinute * 60 * 0.65f / 1000, speed, 0.05f);
        assertEquals("0:00:10", text(R.id.pedometer_time));
        click(R.id.pedometer_start_stop);
        assertEquals(20, todaysSteps());

        // the next session counts its own distance
        click(R.id.pedometer_start_stop);
        for (int i = 0; i < 10; i++) {
            step(accelerometer);
        }
        assertEquals("10", text(R.id.pedometer_steps));
        // 10 steps × 0.65 m = 6.5 m = 0.0065 km, so the distance restarted with the session.
        assertEquals(0.0065f, service.getStepSession().distance, 1e-6f);
        assertEquals(30, todaysSteps());
    }

    @Test
    public void chartAndHistoryShowTheStoredDays() throws Exception {
        device(true);
        WissenData data = data();
        // Each pair is {days ago, steps}. The charts show only today (500) at selection 0, add the
        // day 2 days ago at selection 1, and the day 10 days ago at selection 2, oldest first; the
        // day 40 days ago appears in none of them. History's 800 is 500 + 300, and 800 × 0.65 m =
        // 0.520 km.
        int[][] days = {{0, 500}, {2, 300}, {10, 700}, {40, 900}};
        for (int[] day : days) {
            data.getStepsData().createOrUpdate(new Steps(0, new Date(daysAgo(day[0])), day[1]));
        }
        // Only today's 30-minute session counts in the history. 0.52 km in 0.5 h gives the 1.04
        // km/h average.
        data.getSessionData().createOrUpdate(new Session(0, new Date(daysAgo(0)), 30 * 60000L));
        data.getSessionData().createOrUpdate(new Session(0, new Date(daysAgo(10)), 60 * 60000L));
        open();

        ChartsActivity charts = follow(R.id.pedometer_charts, ChartsActivity.class);
        assertEquals(Arrays.asList(500f), chartValues(charts));
        charts.graphSpinner.setSelection(1);
        idle();
        assertEquals(Arrays.asList(300f, 500f), chartValues(charts));
        charts.graphSpinner.setSelection(2);
        idle();
        assertEquals(Arrays.asList(700f, 300f, 500f), chartValues(charts));

        HistoryActivity history = history();
        assertEquals("800", text(history, R.id.total_steps));
        assertEquals("0.520 Km", text(history, R.id.total_distance));
        assertEquals("0:30:00", text(history, R.id.total_time));
        assertEquals("1.04 Km/h", text(history, R.id.avg_speed));
    }

    @Test
    public void changedStepLengthCountsForTheNextStepsAndTheHistory() throws Exception {
        Sensor counter = device(true);
        open();
        click(R.id.pedometer_start_stop);
        send(counter, 5000f);
        // 100 steps × 0.65 m = 65 m.
        send(counter, 5100f);
        assertEquals("0.065 Km", text(R.id.pedometer_distance));

        SettingsActivity settings = follow(R.id.pedometer_settings, SettingsActivity.class);
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.contentView);
        Preference stepLength = fragment.findPreference("StepLength");
        assertEquals("0.65 m", stepLength.getSummary().toString());
        AlertDialog dialog = openStepLength(fragment);
        ((SeekBar) dialog.findViewById(R.id.seekbar_seek)).setProgress(30);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("0.80 m", stepLength.getSummary().toString());

        send(counter, 5200f);
        // 0.160 Km is the session's 5200 − 5000 = 200 steps at 0.80 m each. The history then shows
        // the same distance.
        assertEquals("0.160 Km", text(R.id.pedometer_distance));
        click(R.id.pedometer_start_stop);
        HistoryActivity history = history();
        assertEquals("0.160 Km", text(history, R.id.total_distance));
    }

    @Test
    public void cancelledStepLengthKeepsTheStoredOneAndForeignKeysAreSkipped() {
        device(true);
        open();
        SettingsActivity settings = follow(R.id.pedometer_settings, SettingsActivity.class);
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.contentView);
        Preference stepLength = fragment.findPreference("StepLength");
        AlertDialog dialog = openStepLength(fragment);
        ((SeekBar) dialog.findViewById(R.id.seekbar_seek)).setProgress(30);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("0.65 m", stepLength.getSummary().toString());

        // opened again, the dialog shows the stored length, and OK keeps it
        dialog = openStepLength(fragment);
        // The reopened dialog starts at progress 15, which is 0.65 m, the stored value.
        assertEquals(15, ((SeekBar) dialog.findViewById(R.id.seekbar_seek)).getProgress());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("0.65 m", stepLength.getSummary().toString());
        // The step length is stored as a string under "StepLength" in the "wissen" preferences.
        assertEquals("0.65", app.getSharedPreferences("wissen", Context.MODE_PRIVATE).getString("StepLength", null));

        // a value that has no entry on this screen is written while it shows
        app.getSharedPreferences("wissen", Context.MODE_PRIVATE).edit().putLong("not_on_screen", 1L).commit();
        idle();
        assertEquals("0.65 m", stepLength.getSummary().toString());
    }

    @Test
    public void chartsClosedBeforeTheirFirstSelection() {
        device(true);
        // The charts screen is created and destroyed without being started, so no spinner
        // selection ever runs; the test only requires that no exception is thrown.
        Robolectric.buildActivity(ChartsActivity.class, new Intent(app, ChartsActivity.class)).create().destroy();
    }
}
