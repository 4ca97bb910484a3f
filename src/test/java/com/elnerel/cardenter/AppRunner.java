/*
 * Test helpers that drive the app through Robolectric. start builds SplashActivity, advances the
 * main looper past its delay and builds the MainActivity that it started. The other helpers find
 * pages, click, read the balance and toasts, and inspect dialogs and alarms. Each helper that
 * triggers work runs the looper afterwards, so posted callbacks have finished before a test
 * asserts.
 */
package com.elnerel.cardenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.elnerel.cardenter.ui.MainActivity;
import com.elnerel.cardenter.ui.SplashActivity;
import com.elnerel.cardenter.util.Settings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Runs the app as Android does: SplashActivity from the launcher intent, then the MainActivity it
 * starts, with the stand-ins answering on the main looper.
 */
public final class AppRunner {

    private AppRunner() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static Intent launcherIntent() {
        return context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
    }

    /** Launches the splash with the intent, waits it out and starts the main screen it opens. */
    public static ActivityController<MainActivity> start(Intent launch) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Three seconds of looper time must cover the splash delay; otherwise next is null and the
        // check below throws.
        idleFor(3000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // setup runs create, start and resume with the very intent the splash started, so its
        // action and extras reach MainActivity.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle();
        return main;
    }

    public static MainActivity startMain() {
        return start(launcherIntent()).get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The pager's page at the position, found by the tag that FragmentPagerAdapter gives it. */
    public static Fragment page(MainActivity main, int position) {
        // Only pages the pager has already created are found; for any other page this returns null
        // and pageView throws.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
    }

    public static View pageView(MainActivity main, int position, int id) {
        return page(main, position).getView().findViewById(id);
    }

    /** A tap: the view must be on screen, as ButterKnife's listeners re-enable through it. */
    public static void click(View view) {
        assertTrue(view.isAttachedToWindow());
        view.performClick();
        // The idle runs what the click posted, including the debouncing listener's re-enable.
        idle();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The balance as the main screen shows it, checked against Settings. */
    public static int balance(MainActivity main) {
        int shown = Integer.parseInt(((TextView) main.findViewById(R.id.amount_text)).getText().toString());
        // Fails when the shown number and Settings differ, so a missed balance view update is
        // caught.
        assertEquals(Settings.getBalance(), shown);
        return shown;
    }

    public static void selectTab(MainActivity main, int position) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(position).select();
        idle();
    }

    public static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, Utils.isOnline returns false.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** The dialog fragment shown under the tag, or null. */
    public static DialogFragment dialog(MainActivity main, String tag) {
        // Showing a dialog is a pending transaction; executing it first lets findFragmentByTag see
        // it.
        main.getFragmentManager().executePendingTransactions();
        idle();
        return (DialogFragment) main.getFragmentManager().findFragmentByTag(tag);
    }

    public static void assertDrawable(int resId, Drawable drawable) {
        // Two loads of one resource give different Drawable objects that share a constant state,
        // so the comparison uses that state.
        assertEquals(context().getResources().getDrawable(resId).getConstantState(), drawable.getConstantState());
    }

    /** The last alarm set for the receiver; fails when there is none. */
    public static ShadowAlarmManager.ScheduledAlarm alarm(String receiver) {
        AlarmManager alarms = (AlarmManager) context().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm found = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // The loop keeps overwriting found, so the last matching alarm wins; the match uses
            // the end of the receiver's class name.
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().endsWith(receiver)) found = alarm;
        }
        assertNotNull("no alarm for " + receiver, found);
        return found;
    }

    public static Intent nextStartedActivity() {
        // Reads and removes the application's next started activity, so each call sees a new one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
