/*
 * Fires the app's scheduled alarms by hand and checks the notification each one posts. It also
 * sends time-changed broadcasts to see how the app reacts when the wall clock jumps. fire looks up
 * the receiver's alarm, cancels it, sends its PendingIntent and runs the looper. It then reads
 * notification 1995's title and the intent its tap opens. The clock test works by moving the start
 * time stored in Settings, which the app compares with the time since startup to decide whether a
 * change is within its allowance.
 */
package com.elnerel.cardenter;

import static com.elnerel.cardenter.AppRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.elnerel.cardenter.notification.NotificationManager;
import com.elnerel.cardenter.ui.MainActivity;
import com.elnerel.cardenter.ui.SplashActivity;
import com.elnerel.cardenter.util.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Date;

/** The alarms' notifications and the clock-change receiver. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void alarmsPostNotificationsThatOpenTheSplashOnTheirTab() throws Exception {
        startMain();
        assertEquals("Your PSN Card is Here", fire("RepeatingNotificationReceiver", null));
        // After firing, the repeating alarm is scheduled again one day ahead.
        assertEquals(new Date().getTime() + AlarmManager.INTERVAL_DAY, alarm("RepeatingNotificationReceiver").triggerAtTime, 5000);

        // Each start call schedules its receiver's alarm, which fire then sends without waiting.
        NotificationManager.startDailyNotification(context(), 1000);
        // The daily and roulette notifications carry an action that tells the splash which tab to
        // open. The other two carry none.
        assertEquals("Your Daily Reward is Waiting", fire("DailyNotificationReceiver", "com.elnerel.cardenter.OPEN_DAILY"));
        NotificationManager.startRouletteNotification(context(), 1000);
        assertEquals("Your Free Spin is Ready", fire("RouletteNotificationReceiver", "com.elnerel.cardenter.OPEN_ROULETTE"));
        NotificationManager.startTimerNotification(context(), 1000);
        assertEquals("The Timer is Ready!", fire("TimerNotificationReceiver", null));
    }

    @Test
    public void clockMovedAheadRestartsTheWaitsAndWarnsOnce() {
        ActivityController<MainActivity> controller = start(launcherIntent());
        NotificationManager.startTimerNotification(context(), 1000);
        fire("TimerNotificationReceiver", null);

        // An hour of deep sleep, in which the wall clock moved an hour on, and four minutes more
        // ahead of start time plus the time since startup are within the allowance.
        Settings.setStartTime(new Date().getTime() - 64 * 60000 - (SystemClock.elapsedRealtime() - Settings.getStartUpTime()));
        ShadowSystemClock.simulateDeepSleep(Duration.ofHours(1));
        context().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        idleFor(1000);
        // Within the allowance nothing is reset, so the timer notification posted above stays.
        assertFalse(Settings.isTimeChanged());
        assertEquals(1, notifications().getActiveNotifications().length);

        // Moving the start two more minutes back makes the gap six minutes, which is past the
        // allowance.
        Settings.setStartTime(Settings.getStartTime() - 2 * 60000);
        context().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        idle();
        long now = new Date().getTime();
        assertTrue(Settings.isTimeChanged());
        // A detected change restarts the three waits from now: one day for daily, four hours for
        // roulette and thirty minutes for the timer. Each wait is matched by its alarm.
        assertEquals(now + 86400000, Settings.getDailyTime(), 5000);
        assertEquals(now + 14400000, Settings.getRouletteTime(), 5000);
        assertEquals(now + 1800000, Settings.getTime(), 5000);
        assertEquals(now + 86400000, alarm("DailyNotificationReceiver").triggerAtTime, 5000);
        assertEquals(now + 14400000, alarm("RouletteNotificationReceiver").triggerAtTime, 5000);
        assertEquals(now + 1800000, alarm("TimerNotificationReceiver").triggerAtTime, 5000);
        idleFor(1000);
        // The reset also clears the posted notifications.
        assertEquals(0, notifications().getActiveNotifications().length);

        // On the next resume the warning dialog shows, the flag is cleared and the start time
        // becomes now. A second resume shows no new dialog.
        controller.pause().resume();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertFalse(Settings.isTimeChanged());
        assertEquals(new Date().getTime(), Settings.getStartTime(), 5000);
        controller.pause().resume();
        assertSame(warning, ShadowDialog.getLatestDialog());
    }

    private static android.app.NotificationManager notifications() {
        return (android.app.NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Fires the receiver's alarm; returns the title of notification 1995, whose tap opens the splash with the action. */
    private static String fire(String receiver, String action) {
        PendingIntent operation = alarm(receiver).operation;
        // A one-shot alarm is gone once it has gone off.
        ((AlarmManager) context().getSystemService(Context.ALARM_SERVICE)).cancel(operation);
        try {
            operation.send();
        } catch (PendingIntent.CanceledException e) {
            // A failed send becomes a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
        // The broadcast is delivered through the main looper, so the notification exists only
        // after idling.
        idle();
        Notification notification = shadowOf(notifications()).getNotification(1995);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        // The expected action may be null where the notification opens no particular tab.
        assertEquals(action, open.getAction());
        return notification.extras.getString(Notification.EXTRA_TITLE);
    }
}
