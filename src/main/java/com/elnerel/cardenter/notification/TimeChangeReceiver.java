package com.elnerel.cardenter.notification;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.elnerel.cardenter.util.Settings;

import java.util.Date;

public class TimeChangeReceiver extends BroadcastReceiver {


    private long getTimeChangeDelta() {

        // Expected wall time is start time plus the time since startup; with 10 minutes since
        // startup this gives start + 600000. elapsedRealtime counts deep sleep too, so sleep does
        // not raise the delta.
        long estimatedTime = (SystemClock.elapsedRealtime() - Settings.getStartUpTime()) + Settings.getStartTime();

        long currentTime = new Date().getTime();
        // Positive when the clock is ahead of the estimate; a clock set back gives a negative
        // delta and never counts.
        return currentTime - estimatedTime;
    }


    private boolean isUserChiter() {
        long delta = getTimeChangeDelta();
        // 5 * 60 * 1000 = 300000 ms, which is five minutes.
        if (delta > (5 * 60 * 1000)) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("TimeChangeReceiver", "onReceive:Time was Changed ");
        Settings.init(context);
        if (isUserChiter()) {
            Settings.setTimeChanged(true);
            NotificationManager.stopAlarm(context);
            // Each wait restarts in full from now: a day, 14400000 = 4 h and half an hour. The
            // alarms below use the same delays.
            Settings.setDailyTime(new Date().getTime() + AlarmManager.INTERVAL_DAY);
            Settings.setRouletteTime(new Date().getTime() + 14400000);
            Settings.setTime(new Date().getTime() + AlarmManager.INTERVAL_HALF_HOUR);

            NotificationManager.startDailyNotification(context, AlarmManager.INTERVAL_DAY);

            NotificationManager.startTimerNotification(context, AlarmManager.INTERVAL_HALF_HOUR);

            NotificationManager.startRouletteNotification(context.getApplicationContext(), 14400000);
            // Runs 1000 ms later on the receiver's thread and removes every notification this app
            // has posted.
            new Handler().postDelayed(() -> {
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                notificationManager.cancelAll();

            }, 1000);

        }
    }
}
