/*
 * Schedules and cancels one-shot wake-up broadcasts to TrainingAlarmReceiver that remind the user
 * of a training plan. setCalendarNotification maps unit i of the plan to today plus i days at
 * 10:00 local time and passes i as the request code to createAlarm. cancelAlarms rebuilds
 * PendingIntents with the same receiver and the same request codes and cancels them. Both loops
 * start at index 1 and skip units named "Ruhetag", so they address the same set of alarms. The
 * Application is kept only to reach the application context and the alarm service.
 */
package de.dorleto.android.wissen.alarm;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import de.dorleto.android.wissen.model.Training;
import de.dorleto.android.wissen.receiver.TrainingAlarmReceiver;

import hirondelle.date4j.DateTime;

import java.util.Date;
import java.util.TimeZone;

import timber.log.Timber;

public class TrainingAlarmBuilder {

    private Application mApplication;


    public TrainingAlarmBuilder(Application application) {
        mApplication = application;
    }

    /**
     * The request code identifies the alarm; reusing it replaces the earlier alarm's extras
     * because of FLAG_UPDATE_CURRENT.
     */
    public void createAlarm(long timeInMillis, int requestCode, String edition, boolean isFromFavorite) {
        AlarmManager am = (AlarmManager) mApplication.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // A time that has already passed is dropped without scheduling, so no reminder fires at
        // once for a slot that is over.
        if (System.currentTimeMillis() > timeInMillis) return;
        Intent intent = new Intent(mApplication.getApplicationContext(), TrainingAlarmReceiver.class);
        intent.putExtra("edition", edition);
        intent.putExtra("isFromFavorite", isFromFavorite);
        intent.putExtra("de.dorleto.android.wissen.extra.TRAINING_REMIND", timeInMillis);
        PendingIntent notifyIntent = PendingIntent.getBroadcast(mApplication.getApplicationContext(), requestCode,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC_WAKEUP fires once at wall-clock time and wakes the device; nothing repeats it.
        am.set(AlarmManager.RTC_WAKEUP, timeInMillis, notifyIntent);
    }

    public void setCalendarNotification(Training training, String edition, boolean isFromFavorite) {
        // Only today's date is taken, so getMilliseconds below gives local midnight and the
        // offsets are added from there.
        DateTime dateTime = DateTime.today(TimeZone.getDefault());
        // one alarm at 10:00 on each following training day, rest days are skipped
        for (int i = 1; i < training.units.size(); i++) {
            // A rest day is only logged and gets no alarm.
            if (training.units.get(i).name.equals("Ruhetag")) {
                Timber.d("Alarm Time %s -- %S", new Date(dateTime.plusDays(i).getMilliseconds(TimeZone.getDefault()) + 36000000L), training.units.get(i).name);
                continue;
            } else {
                Timber.d("Alarm Time %s -- %S", new Date(dateTime.plusDays(i).getMilliseconds(TimeZone.getDefault()) + 36000000L), training.units.get(i).name);
                // The unit index is the request code, so running this again for the same plan
                // replaces each day's alarm rather than adding a second one.
                createAlarm(dateTime.plusDays(i).getMilliseconds(TimeZone.getDefault()) + 36000000L, i, edition, isFromFavorite);
            }
        }
    }

    public void cancelAlarms(Training training) {
        AlarmManager am = (AlarmManager) mApplication.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // PendingIntent matching ignores extras, so this extras-free intent still matches the
        // alarms built in createAlarm for the same request codes.
        Intent intent = new Intent(mApplication.getApplicationContext(), TrainingAlarmReceiver.class);
        for (int i = 1; i < training.units.size(); i++) {
            if (training.units.get(i).name.equals("Ruhetag")) {
                continue;
            } else {
                PendingIntent pendingIntent = PendingIntent.getBroadcast(mApplication.getApplicationContext(),
                        i,
                        intent,
                        0);
                // A failure is logged and the loop goes on to cancel the remaining days.
                try {
                    am.cancel(pendingIntent);
                } catch (Exception e) {
                    Timber.e(e, "AlarmManager update was not canceled.");
                }
            }
        }
    }
}
