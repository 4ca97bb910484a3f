/*
 * Starts the app through AppRunner and checks the ad paths end to end. Each offer-wall button
 * opens its provider's activity, and rewards waiting at the four walls are credited on resume
 * exactly once. A Fyber video result pays coins or a roulette spin only when it carries the
 * video's data. The AppNext banner fills, reloads and stops together with its screen. Every test
 * begins from the launcher intent, so the splash and MainActivity run as they do on a device.
 */
package com.elnerel.cardenter;

import static com.elnerel.cardenter.AppRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.adscendmedia.sdk.ui.AdscendMediaWrapper;
import com.adscendmedia.sdk.ui.OffersActivity;
import com.air.lib.force.MyManager;
import com.appnext.appnextsdk.API.AppnextAPI;
import com.elnerel.cardenter.ui.MainActivity;
import com.elnerel.cardenter.ui.tabs.Tabs;
import com.elnerel.cardenter.util.Settings;
import com.fyber.ads.ofw.OfferWallActivity;
import com.fyber.ads.videos.RewardedVideoActivity;
import com.fyber.requesters.VirtualCurrencyRequester;
import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.activities.InterstitialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

/** Offerwalls, the Fyber video result and the banner. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void offerwallButtonsOpenTheirWalls() {
        MainActivity main = startMain();
        // The two arrays pair by index: button i on the first page must start walls[i].
        int[] buttons = {R.id.button_offerwall_1, R.id.button_offerwall_2, R.id.button_offerwall_3, R.id.button_offerwall_4};
        Class<?>[] walls = {OfferWallActivity.class, InterstitialActivity.class, OffersActivity.class, com.air.lib.force.OfferWallActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(pageView(main, 0, buttons[i]));
            // nextStartedActivity takes and removes the next started intent, so each check sees
            // only the click just before it.
            assertEquals(walls[i].getName(), nextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void completedOffersAreCreditedOnResume() {
        ActivityController<MainActivity> controller = start(launcherIntent());
        // One reward waits at each wall. The expected 54321 is 1 + 20 + 300 + 4000 + 50000, so
        // both values of the Adscend offer are counted.
        VirtualCurrencyRequester.addEarnedCoins(1);
        MonetizationManager.addReward(20);
        Map<String, String> offer = new HashMap<>();
        offer.put("first", "300");
        offer.put("second", "4000");
        AdscendMediaWrapper.addCompletedOffer(offer);
        MyManager.addReward(50000);

        // Pausing and resuming runs every provider's onResume, including the Adscend init.
        controller.pause().resume();
        idle();
        assertEquals(54321, balance(controller.get()));

        // A second resume must not pay the same rewards again.
        controller.pause().resume();
        idle();
        assertEquals(54321, balance(controller.get()));
    }

    @Test
    public void finishedFyberVideoPaysThroughTheActivityResult() {
        MainActivity main = startMain();
        // With AppNext off, the third video button ends on the Fyber video, which is started for
        // result 888.
        Settings.setAppNextEnable(false);
        click(pageView(main, 0, R.id.video_button_3));

        ShadowActivity.IntentForResult video = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(888, video.requestCode);
        Activity screen = Robolectric.buildActivity(RewardedVideoActivity.class, video.intent).setup().get();
        // The video screen finishes on its own, leaving its result intent for the main screen.
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(0, balance(main));

        // Neither a cancelled result that carries the video's data nor the video's result code
        // with an empty intent pays anything.
        shadowOf(main).receiveResult(video.intent, Activity.RESULT_CANCELED, result);
        shadowOf(main).receiveResult(video.intent, shadowOf(screen).getResultCode(), new Intent());
        idle();
        assertEquals(0, balance(main));

        shadowOf(main).receiveResult(video.intent, shadowOf(screen).getResultCode(), result);
        idle();
        // 10 is the manager's default video reward.
        assertEquals(10, balance(main));
        assertEquals("You've earned 10 Coins!", lastToast());
    }

    @Test
    public void finishedFyberVideoForTheRouletteGivesASpin() {
        MainActivity main = startMain();
        selectTab(main, Tabs.ROULETTE.getTabNum());
        Settings.setTwistCount(-1);
        // Switching off the other three providers leaves Fyber as the only video that the reset
        // button can start.
        Settings.setAdColonyEnable(false);
        Settings.setAppLovinEnable(false);
        Settings.setAppNextEnable(false);
        click(pageView(main, Tabs.ROULETTE.getTabNum(), R.id.button_reset));

        ShadowActivity.IntentForResult video = shadowOf(main).getNextStartedActivityForResult();
        Activity screen = Robolectric.buildActivity(RewardedVideoActivity.class, video.intent).setup().get();
        shadowOf(main).receiveResult(video.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
        // The spin is counted in Settings while the coin balance stays unchanged.
        assertEquals(1, Settings.getTwistCount());
        assertEquals("You've earned a free Spin!", lastToast());
        assertEquals(0, balance(main));
    }

    @Test
    public void bannerShowsTheNativeAdAndReloadsAfterAClickUntilItsScreenCloses() {
        ActivityController<MainActivity> controller = start(launcherIntent());
        MainActivity main = controller.get();
        View banner = main.findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Test Ad", text(main, R.id.banner_title));
        assertEquals("An ad of the Appnext test mode", text(main, R.id.banner_description));
        assertEquals("Install", text(main, R.id.banner_button));
        assertEquals("Downloads 10K+", text(main, R.id.downloads_count));
        assertEquals(4.5f, ((RatingBar) main.findViewById(R.id.rating_bar)).getRating(), 0.01f);
        // Impressions and clicks are counted from the lines logged under the AppnextAPI tag,
        // through appnextReports.
        assertEquals(1, appnextReports("impression"));

        banner.performClick();
        assertEquals(1, appnextReports("click"));
        // A click hides the banner; the idle then loads a new ad, which reports a second
        // impression.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(2, appnextReports("impression"));

        // A minute later the banner loads again by itself.
        idleFor(60000);
        assertEquals(3, appnextReports("impression"));

        controller.pause().stop().destroy();
        // After destroy the same minute passes without a new impression, so the reload timer stops
        // with the screen.
        idleFor(60000);
        assertEquals(3, appnextReports("impression"));
    }

    @Test
    public void bannerShowsAnAdWithoutANumericRating() {
        // An empty store rating must leave the bar at 0 instead of failing; finally restores the
        // shared static for the other tests.
        AppnextAPI.storeRating = "";
        try {
            MainActivity main = startMain();
            assertEquals("Test Ad", text(main, R.id.banner_title));
            assertEquals(0f, ((RatingBar) main.findViewById(R.id.rating_bar)).getRating(), 0.01f);
        } finally {
            AppnextAPI.storeRating = "4.5";
        }
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static int appnextReports(String kind) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppnextAPI")) {
            // Matches on how the message begins, so "impression" and "click" lines are told apart
            // by their first word.
            if (item.msg.startsWith(kind)) count++;
        }
        return count;
    }
}
