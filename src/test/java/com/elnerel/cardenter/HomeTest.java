/*
 * Drives the Home page's buttons and checks balances, toasts, stored settings, dialogs found by
 * tag, started activities and alarms. Buttons are found on page 0 through pageView and pressed
 * with click. Some tests seed the balance through Settings before the screen starts, so the screen
 * reads it on start. The video test changes static reward amounts on the ad SDK classes. The After
 * method puts them back to 10 so they do not carry into later tests.
 */
package com.elnerel.cardenter;

import static com.elnerel.cardenter.AppRunner.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.applovin.sdk.AppLovinSdk;
import com.adcolony.sdk.AdColony;
import com.elnerel.cardenter.ui.MainActivity;
import com.elnerel.cardenter.util.Settings;
import com.ironsource.mediationsdk.IronSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** The Home tab's timer, boost, rate, share and video buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void resetRewards() {
        AppLovinSdk.rewardAmount = 10;
        AdColony.rewardAmount = 10;
        IronSource.rewardAmount = 10;
    }

    @Test
    public void timerPaysOnlyWhenOverAndStartsItsCountdown() {
        MainActivity main = startMain();
        // With no timer running, the text reads Now.
        assertEquals("Now", home(main, R.id.timer_text_view).getText().toString());

        click(pageView(main, 0, R.id.bitcoin_timer));
        assertEquals(100, balance(main));
        assertEquals("You've earned 100 Coins!", lastToast());
        // A paid timer starts a 30-minute wait and schedules the timer alarm that alarm looks up.
        assertMinutesLeft(30, main);
        assertTrue(Settings.isTimerButtonActive());
        alarm("TimerNotificationReceiver");

        // A second press inside the wait pays nothing.
        click(pageView(main, 0, R.id.bitcoin_timer));
        assertEquals(100, balance(main));
        assertEquals("You can collect the Coins once every 30 minutes, please wait.", lastToast());
    }

    @Test
    public void boostTakes200CoinsOncePerHourAndShortensTheTimer() {
        Settings.init(context());
        // 250 coins cover the boost's 200 and leave 50.
        Settings.addToBalance(250);
        MainActivity main = startMain();

        click(pageView(main, 0, R.id.timer_boost_button));
        click(dialog(main, "boost").getDialog().findViewById(R.id.positive_button));
        assertEquals(50, balance(main));
        assertTrue(Settings.isBoosted());
        assertEquals("Congratulations, you've boosted the Timer!", lastToast());
        // After the boost the timer shows ten minutes left, and the confirmed dialog is gone.
        assertMinutesLeft(10, main);
        assertNull(dialog(main, "boost"));

        // A second boost within the hour is refused before any dialog opens.
        click(pageView(main, 0, R.id.timer_boost_button));
        assertEquals("You have already activated the Timer Boost. Wait an hour to activate another one.", lastToast());
        assertNull(dialog(main, "boost"));
    }

    @Test
    public void boostWithTooFewCoinsTakesNothing() {
        // Starting from no coins, the confirmed boost is refused and the balance stays at 0.
        MainActivity main = startMain();
        click(pageView(main, 0, R.id.timer_boost_button));
        click(dialog(main, "boost").getDialog().findViewById(R.id.positive_button));
        assertEquals(0, balance(main));
        assertFalse(Settings.isBoosted());
        assertEquals("You don't have enough Coins! Please complete more offers", lastToast());
    }

    @Test
    public void rateDialogAtFiveThousandPaysAfterTheStoreVisit() throws InterruptedException {
        Settings.init(context());
        // 4900 plus the timer's 100 reaches 5000, which brings up the rate dialog on that click.
        Settings.addToBalance(4900);
        ActivityController<MainActivity> controller = start(launcherIntent());
        MainActivity main = controller.get();

        click(pageView(main, 0, R.id.bitcoin_timer));
        click(dialog(main, "rate").getDialog().findViewById(R.id.positive_button));
        assertEquals("Please rate us 5 stars, thank you!", lastToast());
        Intent store = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.elnerel.cardenter", store.getDataString());

        // A stop, just over ten seconds away, and a restart count as the store visit. The balance
        // then reads 8000, which is the 5000 plus 3000 for rating, and the rate button is hidden.
        controller.pause().stop();
        Thread.sleep(10100);
        controller.restart().start().resume();
        idle();
        assertTrue(Settings.isAppRated());
        assertEquals(View.GONE, pageView(main, 0, R.id.rate_button).getVisibility());
        assertEquals(8000, balance(main));
    }

    @Test
    public void rateOpensTheWebPageWhenNoStoreApp() {
        MainActivity main = startMain();
        // checkActivities(true) makes startActivity throw when nothing resolves an intent. The
        // store intent therefore fails, and only this web intent, resolved by the registered
        // browser, can start.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.elnerel.cardenter"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        click(pageView(main, 0, R.id.rate_button));
        assertEquals(web.getData(), nextStartedActivity().getData());
    }

    @Test
    public void offlineButtonsShowTheNoInternetDialog() {
        MainActivity main = startMain();
        goOffline();
        // While offline, each of the three buttons must show the no-internet dialog, and its
        // positive button starts no activity.
        for (int id : new int[]{R.id.rate_button, R.id.video_button_1, R.id.button_offerwall_1}) {
            click(pageView(main, 0, id));
            assertTrue(dialog(main, "internet").getDialog().isShowing());
            click(dialog(main, "internet").getDialog().findViewById(R.id.positive_button));
            assertNull(nextStartedActivity());
        }
        assertEquals(0, balance(main));
    }

    @Test
    public void shareOpensAChooserWithTheStoreLink() {
        MainActivity main = startMain();
        click(pageView(main, 0, R.id.share_button));
        Intent chooser = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.elnerel.cardenter"));
    }

    @Test
    public void videoButtonsPayTheirNetworksReward() {
        // Distinct amounts show which network paid each button. Buttons 1 to 4 add 1, 20, 10 and
        // 300, giving balances of 1, 21, 31 and 331.
        AppLovinSdk.rewardAmount = 1;
        AdColony.rewardAmount = 20;
        IronSource.rewardAmount = 300;
        MainActivity main = startMain();

        View first = pageView(main, 0, R.id.video_button_1);
        click(first);
        // The pressed button stays disabled until about two seconds have passed.
        assertFalse(first.isEnabled());
        assertEquals(1, balance(main));
        assertEquals("You've earned 1 Coins!", lastToast());
        idleFor(2000);
        assertTrue(first.isEnabled());

        click(pageView(main, 0, R.id.video_button_2));
        assertEquals(21, balance(main));
        click(pageView(main, 0, R.id.video_button_3));
        assertEquals(31, balance(main));
        click(pageView(main, 0, R.id.video_button_4));
        assertEquals(331, balance(main));
    }

    @Test
    public void videoOfADisabledNetworkIsNotShown() {
        MainActivity main = startMain();
        // The network is turned off after the screen has started, and the click still finds no
        // video.
        Settings.setAdColonyEnable(false);
        click(pageView(main, 0, R.id.video_button_2));
        assertEquals(0, balance(main));
        assertEquals("No video is available right now, please try again later.", lastToast());
    }

    /** A wait read in the millisecond it began shows one minute more. */
    private static void assertMinutesLeft(int minutes, MainActivity main) {
        String text = home(main, R.id.timer_text_view).getText().toString();
        // For 30, both 30 Minutes Left and 31 Minutes Left pass.
        assertTrue(text, text.equals(minutes + " Minutes Left") || text.equals((minutes + 1) + " Minutes Left"));
    }

    private static TextView home(MainActivity main, int id) {
        return (TextView) pageView(main, 0, id);
    }
}
