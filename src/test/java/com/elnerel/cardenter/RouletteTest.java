/*
 * Checks the Roulette tab. A spin pays by where the wheel lands and starts a four-hour wait shown
 * on the spin button. A reset through a video gives a spin back without coins, and every network
 * in the reset list can do this. The landing angle is read by reflection from the page's
 * lastToDegrees field. The countdown text is polled because a separate thread sets it.
 */
package com.elnerel.cardenter;

import static com.elnerel.cardenter.AppRunner.*;
import static org.junit.Assert.*;

import android.widget.Button;

import com.elnerel.cardenter.ui.MainActivity;
import com.elnerel.cardenter.ui.tabs.Tabs;
import com.elnerel.cardenter.util.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Date;

/** The roulette and its reset. */
@RunWith(RobolectricTestRunner.class)
public class RouletteTest {

    private static final int ROULETTE = Tabs.ROULETTE.getTabNum();

    @Test
    public void spinPaysByLandingAngleThenWaitsFourHours() throws Exception {
        ActivityController<MainActivity> controller = start(launcherIntent());
        MainActivity main = controller.get();
        selectTab(main, ROULETTE);

        click(pageView(main, ROULETTE, R.id.spin_button));
        // Just over three seconds lets the spin finish and pay.
        idleFor(3100);
        Field landing = page(main, ROULETTE).getClass().getDeclaredField("lastToDegrees");
        landing.setAccessible(true);
        // Landing angles 60..360 in steps of 60 pay 100, 200, 50, 300, 100, 50.
        int[] rewards = {100, 200, 50, 300, 100, 50};
        // The angle is a multiple of 60 from 60 to 360. Dividing by 60 and taking one away gives
        // the index, so 180 gives index 2 and a reward of 50.
        int reward = rewards[landing.getInt(page(main, ROULETTE)) / 60 - 1];
        assertEquals(reward, balance(main));
        assertEquals("Congratulations! You’ve earned " + reward + " Coins", lastToast());
        // The one free spin has been used up.
        assertEquals(0, Settings.getTwistCount());
        assertEquals(new Date().getTime() + 4 * 3600000L, Settings.getRouletteTime(), 5000);
        alarm("RouletteNotificationReceiver");

        Button spin = (Button) pageView(main, ROULETTE, R.id.spin_button);
        waitForText(spin, "Next spin in (03 : 59 : 5\\d|04 : 00 : 00)");
        assertTrue(pageView(main, ROULETTE, R.id.button_reset).isShown());

        // During the wait, a tap on the wheel asks for a reset and pays nothing.
        click(pageView(main, ROULETTE, R.id.spin_image));
        assertEquals("Please Reset Timer to spin roulette again!", lastToast());
        assertEquals(reward, balance(main));

        // A past deadline, seen on resume, gives the spin back and restores the button text.
        Settings.setRouletteTime(new Date().getTime() - 1);
        controller.pause().resume();
        idle();
        assertEquals(1, Settings.getTwistCount());
        assertEquals("Spin Now", spin.getText().toString());
    }

    @Test
    public void resetShowsTheFirstAvailableVideoAndGivesASpinBack() {
        MainActivity main = startMain();
        selectTab(main, ROULETTE);
        // The setter adds to the count, so -1 takes away the single starting spin.
        Settings.setTwistCount(-1);

        click(pageView(main, ROULETTE, R.id.button_reset));
        assertEquals(1, Settings.getTwistCount());
        assertEquals("You've earned a free Spin!", lastToast());
        assertEquals("Spin Now", ((Button) pageView(main, ROULETTE, R.id.spin_button)).getText().toString());
        assertEquals(0, balance(main));
    }

    @Test
    public void everyVideoNetworkOfTheResetListPaysASpinNotCoins() {
        MainActivity main = startMain();
        selectTab(main, ROULETTE);
        // The reset list's order: AdColony, AppLovin, Appnext, then IronSource (Fyber is the
        // activity result path of AdsTest).
        Runnable[] disableNext = {
                () -> Settings.setAdColonyEnable(false),
                () -> Settings.setAppLovinEnable(false),
                () -> {
                    Settings.setAppNextEnable(false);
                    Settings.setFyberVideolEnable(false);
                },
                () -> {
                }};
        for (Runnable disable : disableNext) {
            // Adding the negated count brings it to zero before each reset, so every reset must
            // leave exactly one.
            Settings.setTwistCount(-Settings.getTwistCount());
            click(pageView(main, ROULETTE, R.id.button_reset));
            assertEquals(1, Settings.getTwistCount());
            // Disabling the network just used makes the next reset move on to the next one in the
            // list. The third entry also turns off a second video setting, and the last entry
            // disables nothing.
            disable.run();
        }
        assertEquals(0, balance(main));
    }

    /** The countdown text comes from the fragment's own timer thread. */
    private static void waitForText(Button button, String pattern) throws InterruptedException {
        // Polls up to 100 times at 20 ms, about two seconds in all, and runs the looper each time
        // so that posted text updates land.
        for (int i = 0; i < 100 && !button.getText().toString().matches(pattern); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(button.getText().toString(), button.getText().toString().matches(pattern));
    }
}
