/*
 * Checks the rules stored in Settings on fresh preferences, initialised before each test: the
 * read-once flags, the additive twist count, and the timer, boost and daily states.
 */
package com.elnerel.cardenter;

import static com.elnerel.cardenter.AppRunner.context;
import static org.junit.Assert.*;

import com.elnerel.cardenter.util.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stored rules that the rate dialog, the Redeem hint, the first start and the roulette rest on. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void init() {
        Settings.init(context());
    }

    @Test
    public void readOnceFlagsAreTrueOnlyOnTheFirstRead() {
        // Reading each first-time flag is what turns it false.
        assertTrue(Settings.isFirstRateDialog());
        assertFalse(Settings.isFirstRateDialog());
        assertTrue(Settings.isFirstRedeemOpen());
        assertFalse(Settings.isFirstRedeemOpen());
        assertTrue(Settings.isFirstStart());
        assertFalse(Settings.isFirstStart());
    }

    @Test
    public void twistCountAddsAndASpinComesBackOnlyWhenNoneIsLeft() {
        assertEquals(1, Settings.getTwistCount());
        // The setter adds: 1 plus 2 gives 3.
        Settings.setTwistCount(2);
        assertEquals(3, Settings.getTwistCount());
        // addSpin does nothing while spins remain. Only at zero, which is 3 minus 3, does it bring
        // the count back to one.
        Settings.addSpin();
        assertEquals(3, Settings.getTwistCount());
        Settings.setTwistCount(-3);
        Settings.addSpin();
        assertEquals(1, Settings.getTwistCount());
    }

    @Test
    public void timerBoostAndDailyWaitsFollowTheirStoredDeadlines() {
        assertFalse(Settings.isTimerButtonActive());
        assertFalse(Settings.isBoosted());
        assertTrue(Settings.isDailyRewardActive());
        Settings.setBoosted();
        // Deadlines a minute ahead make the timer active and the daily reward unavailable.
        Settings.setTime(System.currentTimeMillis() + 60000);
        Settings.setDailyTime(System.currentTimeMillis() + 60000);
        assertTrue(Settings.isBoosted());
        assertTrue(Settings.isTimerButtonActive());
        assertFalse(Settings.isDailyRewardActive());
    }
}
