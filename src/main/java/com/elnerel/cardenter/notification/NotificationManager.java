/*
 * Static helpers that schedule one-shot wake-up alarms for the notification receivers and cancel
 * three of them. Each alarm is a broadcast PendingIntent for one receiver class with request code
 * 0. AlarmManager matches pending intents by their intent, so each receiver has its own alarm, and
 * scheduling again for the same receiver replaces the earlier one. set is inexact on newer
 * Android, so an alarm may fire somewhat after the time given.
 */
package com.elnerel.cardenter.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Abstract only to prevent instances. It shares its simple name with
 * android.app.NotificationManager, so code here that needs the framework class must use its full
 * name.
 */
public abstract class NotificationManager {

    public static void startDailyNotification(Context applicationContext, long delay) {
        Intent alarmIntent = new Intent(applicationContext, DailyNotificationReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(applicationContext, 0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) applicationContext.getSystemService(Context.ALARM_SERVICE);
        // Clears any daily alarm still pending before the new time is set.
        alarmManager.cancel(pendingIntent);
        // delay is in milliseconds from the current wall-clock time; for example 86400000
        // fires 24 hours later and wakes the device.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, pendingIntent);

    }

    /**
     * Takes no delay and always fires one day from now. RepeatingNotificationReceiver calls this
     * again each time it fires, and that call is what keeps the chain going.
     */
    public static void startRepeatingNotification(Context context) {
        Intent alarmIntent = new Intent(context, RepeatingNotificationReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public static void startRouletteNotification(Context applicationContext, long delay) {
        Intent alarmIntent = new Intent(applicationContext, RouletteNotificationReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(applicationContext, 0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) applicationContext.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, pendingIntent);


    }

    public static void startTimerNotification(Context applicationContext, long delay) {
        Intent alarmIntent = new Intent(applicationContext, TimerNotificationReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(applicationContext, 0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) applicationContext.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, pendingIntent);

    }

    /**
     * Cancels the roulette, timer and daily alarms but not the repeating one, which keeps running.
     */
    public static void stopAlarm(Context applicationContext) {
        Intent alarmIntent = new Intent(applicationContext, RouletteNotificationReceiver.class);

        Intent alarmIntent2 = new Intent(applicationContext, TimerNotificationReceiver.class);


        Intent alarmIntent3 = new Intent(applicationContext, DailyNotificationReceiver.class);

        // The new intents equal the ones used when scheduling (same receiver class, request code
        // 0), so cancel finds the alarms set earlier.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(applicationContext, 0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(applicationContext, 0, alarmIntent2, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntent3 = PendingIntent.getBroadcast(applicationContext, 0, alarmIntent3, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) applicationContext.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        alarmManager.cancel(pendingIntent2);
        alarmManager.cancel(pendingIntent3);

    }

}
