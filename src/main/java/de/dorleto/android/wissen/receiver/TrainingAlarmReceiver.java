/*
 * Broadcast receiver that shows a training notification when the intent carries a remind-time
 * extra. Tapping the notification opens TrainingListActivity with MainActivity beneath it in the
 * back stack. The list screen gets the edition and favourite flag taken from the incoming intent.
 */
package de.dorleto.android.wissen.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.ui.main.MainActivity;
import de.dorleto.android.wissen.ui.motion.TrainingListActivity;

/**
 * Alarm receiver for training remind to show notification on the notification bar
 */
public class TrainingAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // The value -1 is the default when the extra is absent; apart from this check, the remind
        // time is not used.
        long remindTime = intent.getLongExtra("de.dorleto.android.wissen.extra.TRAINING_REMIND", -1);
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, so the
        // activity receives this broadcast's edition and favourite flag.
        if (remindTime != -1) {
            // Starting intent in a notification
            // Construct builder
            PendingIntent resultPendingIntent =
                    TaskStackBuilder.create(context)
                            .addNextIntent(new Intent(context, MainActivity.class))
                            .addNextIntentWithParentStack(TrainingListActivity.newIntent(context,
                                            intent.getStringExtra("edition"),
                                            intent.getBooleanExtra("isFromFavorite", false)
                                    )
                            )
                            .getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);

            // build notification
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setContentTitle("Training")
                    .setContentText("Ein neues Training steht für Sie bereit.")
                    .setTicker("Ein neues Training steht für Sie bereit.")
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                    .setLights(0xFF0088FF, 100, 1000)
                    .setSmallIcon(R.drawable.ic_notify_white)
                    .setContentIntent(resultPendingIntent)
                    .setAutoCancel(true)//To get rid of the notification on press
            ;

            // display notification
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // A fixed notification id means a new reminder replaces one still shown instead of
            // adding a second.
            notificationManager.notify(111, builder.build());

        }
    }
}
