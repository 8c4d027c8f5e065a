package de.dorleto.android.wissen.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;

import java.util.Calendar;
import java.util.Locale;

/**
 * Helpers of the pedometer and the audio player: sensor check, day bounds, time formats, chart
 * axis and the parsing of raw database columns.
 */
public class Utils {

    /**
     * True when the device has a hardware step counter (API 19 and up); otherwise the steps come
     * from the accelerometer.
     */
    public static boolean isKitkatWithStepSensor(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER);
    }

    /**
     * Today 00:00:00.000 in the default time zone, in milliseconds.
     */
    public static long getStartOfDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Today 23:59:59.999 in the default time zone, in milliseconds.
     */
    public static long getEndOfDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // Set to 999 ms so the end is inclusive: the range from getStartOfDay to getEndOfDay
        // covers the whole day.
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }

    /**
     * The date under which today's row is stored: the start of the day, so every call on one day
     * gives the same value.
     */
    public static long getToday() {
        return getStartOfDay();
    }

    /**
     * Minutes and seconds, e.g. 125000 gives "2:05".
     */
    public static String formatMillis(int millis) {
        // Integer division drops the leftover milliseconds, so 125999 also gives "2:05". Minutes
        // are not capped, so 3725000 gives "62:05".
        int seconds = millis / 1000;
        // A fixed locale keeps the digits Latin whatever the device language is.
        return String.format(Locale.GERMANY, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Hours, minutes and seconds, e.g. 3725000 gives "1:02:05".
     */
    public static String formatMillisForHistory(long millis) {
        long seconds = millis / 1000;
        // Hours do not wrap at 24, so 90000000 gives "25:00:00".
        return String.format(Locale.GERMANY, "%d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    /**
     * Step counts are whole numbers: the axis gets no more labels than there are whole values
     * between 0 and the highest value of the chart data, so no label repeats.
     */
    public static void configureChartYAxisLabels(LineChart chart, YAxis.AxisDependency axisDependency) {
        YAxis axis = axisDependency == YAxis.AxisDependency.LEFT ? chart.getAxisLeft() : chart.getAxisRight();
        // Rounded up so a fractional maximum still gets a label above it; 3.2 gives 4. The chart
        // must already have data, or getData() is null.
        int max = (int) Math.ceil(chart.getData().getYMax());
        // The count stays between 2 and 6 labels: max 0 gives 2, max 3 gives 4, max 100 gives 6.
        // false lets the chart place them without forcing that exact count.
        axis.setLabelCount(Math.max(2, Math.min(6, max + 1)), false);
    }

    /**
     * A raw database column as int; NULL (e.g. the SUM over no rows) gives 0.
     */
    public static int getInteger(String value) {
        // A string that is not a number throws NumberFormatException.
        return value == null ? 0 : Integer.parseInt(value);
    }

    /**
     * A raw database column as long; NULL gives 0.
     */
    public static long getLong(String value) {
        return value == null ? 0 : Long.parseLong(value);
    }
}
