/*
 * Builds the notification shown while steps are counted; its text tells whether a hardware step
 * counter or the accelerometer is in use, and tapping it starts PedometerActivity.
 */
package de.dorleto.android.wissen.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.ui.pedometer.PedometerActivity;

/**
 * The ongoing notification of a step counting session; tapping it opens the pedometer.
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "pedometer";

    /**
     * @param hasStepSensor true when a step counter sensor counts the steps, false when they are
     *                      detected from the accelerometer
     */
    public static Notification createNotification(Context context, boolean hasStepSensor) {
        Notification.Builder builder;
        // From Android 8.0 a notification needs a channel; creating one with an existing ID keeps
        // that channel, so calling this on every build still leaves one pedometer channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.pedometer_title), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // Request code 0 and a fixed intent give the same PendingIntent on every call; the
        // immutable flag exists only from API 23, so older versions pass 0.
        PendingIntent intent = PendingIntent.getActivity(context, 0,
                new Intent(context, PedometerActivity.class),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        // setOngoing keeps the user from swiping the notification away while counting runs.
        return builder.setSmallIcon(R.drawable.ic_pedometer_notification)
                .setContentTitle(context.getString(R.string.pedometer_title))
                .setContentText(context.getString(hasStepSensor
                        ? R.string.pedometer_notification_sensor
                        : R.string.pedometer_notification_accelerometer))
                .setContentIntent(intent)
                .setOngoing(true)
                .build();
    }
}
