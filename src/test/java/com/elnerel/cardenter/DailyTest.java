/*
 * Checks the Daily tab's seven-day reward run against the balance, the stored reward day and
 * deadline, the countdown text, the toasts and the alarm. It also checks each day image's drawable
 * and whether it can be clicked. Each test starts the main screen, selects the Daily tab and
 * clicks day images found through IMAGES. Setting the stored daily time to zero makes the next day
 * payable at once, with no real day passing.
 */
package com.elnerel.cardenter;

import static com.elnerel.cardenter.AppRunner.*;
import static org.junit.Assert.*;

import android.widget.ImageView;
import android.widget.TextView;

import com.elnerel.cardenter.ui.MainActivity;
import com.elnerel.cardenter.ui.tabs.Tabs;
import com.elnerel.cardenter.util.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/** The daily reward, and the interstitial after it. */
@RunWith(RobolectricTestRunner.class)
public class DailyTest {

    private static final int DAILY = Tabs.DAILY.getTabNum();
    /**
     * Image ids by day index 0 to 6. Both assertDay and image index into this array, so its length
     * fixes how many days are checked.
     */
    private static final int[] IMAGES = {R.id.bonus_1_image, R.id.bonus_2_image, R.id.bonus_3_image,
            R.id.bonus_4_image, R.id.bonus_5_image, R.id.bonus_6_image, R.id.bonus_7_image};

    @Test
    public void todaysImagePaysOncePerDayAndMovesToTheNextDay() {
        MainActivity main = startMain();
        selectTab(main, DAILY);
        assertEquals("Your Reward is Ready", text(main));
        assertDay(main, 0);

        click(image(main, 0));
        assertEquals(200, balance(main));
        assertEquals(1, Settings.getRewardDay());
        assertDay(main, 1);
        // The new deadline is one day after the click, checked to within five seconds.
        assertEquals(new Date().getTime() + 24 * 3600000L, Settings.getDailyTime(), 5000);
        // A countdown read just after the click shows either the full day or a few seconds less.
        assertTrue(text(main), text(main).matches("Next reward in (23 : 59 : 5\\d|24 : 00 : 00)"));
        alarm("DailyNotificationReceiver");

        click(image(main, 1));
        assertEquals("Reward is available only once per day, please wait a bit.", lastToast());
        assertEquals(200, balance(main));
    }

    @Test
    public void eachDayPaysItsAmountAndDaySevenLeadsBackToDayOne() {
        // Payouts for days one to seven in order. The loop keeps a running sum, so after day seven
        // the balance is 20900.
        int[] amounts = {200, 400, 800, 1500, 3000, 5000, 10000};
        MainActivity main = startMain();
        selectTab(main, DAILY);
        int total = 0;
        for (int day = 0; day < 7; day++) {
            // A zero deadline lies in the past, so the day's image pays at once.
            Settings.setDailyTime(0);
            click(image(main, day));
            total += amounts[day];
            assertEquals(total, balance(main));
        }
        assertEquals(0, Settings.getRewardDay());
        assertDay(main, 0);
    }

    @Test
    public void rewardToastFollowsTheInterstitialOrComesAtOnceWithoutOne() {
        MainActivity main = startMain();
        selectTab(main, DAILY);
        // Before the looper runs, the coins toast is the latest one. Running the looper brings the
        // congratulation that follows the interstitial.
        image(main, 0).performClick();
        assertEquals("You've earned 200 Coins!", lastToast());
        idle();
        assertEquals("Congratulations! Come back every day fore more rewards", lastToast());

        Settings.setDailyTime(0);
        // With this setting off, the congratulation comes straight from the click, before any
        // idle.
        Settings.setAppNextEnable(false);
        image(main, 1).performClick();
        assertEquals("Congratulations! Come back every day fore more rewards", lastToast());
        idle();
    }

    /** Only the day's image is active; earlier days show taken, later days locked. */
    private static void assertDay(MainActivity main, int day) {
        for (int i = 0; i < IMAGES.length; i++) {
            // Builds the drawable name for day i+1: suffix h for days already taken, _off for
            // later days, none for today. For example, with day 2, i 0 gives bonus1h, i 2 gives
            // bonus3 and i 4 gives bonus5_off.
            String name = "bonus" + (i + 1) + (i < day ? "h" : i > day ? "_off" : "");
            int resId = context().getResources().getIdentifier(name, "drawable", context().getPackageName());
            assertDrawable(resId, image(main, i).getDrawable());
            assertEquals(i == day, image(main, i).isClickable());
        }
    }

    private static ImageView image(MainActivity main, int day) {
        return (ImageView) pageView(main, DAILY, IMAGES[day]);
    }

    private static String text(MainActivity main) {
        return ((TextView) pageView(main, DAILY, R.id.time_text_view)).getText().toString();
    }
}
