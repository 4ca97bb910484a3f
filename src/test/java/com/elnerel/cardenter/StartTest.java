/*
 * Checks the launch path and the main screen's frame. The splash hands off to the main activity
 * after three seconds, and Back cancels this. Notification actions choose the first tab shown. The
 * tests also cover the title, tab labels, icons and ring, the Redeem tab's one-time hint, and the
 * exit dialog. selectedTab reads the selected position from the TabLayout.
 */
package com.elnerel.cardenter;

import static com.elnerel.cardenter.AppRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.elnerel.cardenter.ui.MainActivity;
import com.elnerel.cardenter.ui.SplashActivity;
import com.elnerel.cardenter.ui.tabs.Tabs;
import com.elnerel.cardenter.util.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Start, main screen, exit. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainScreenAfterThreeSecondsAndFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup().get();
        // At 2.9 seconds nothing has started. The last 100 ms bring the main activity and finish
        // the splash.
        idleFor(2900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(100);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Back within the three seconds closes the splash, and the main screen does not open.
        ActivityController<SplashActivity> closed = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup();
        idleFor(1000);
        // Back at one second and then destroying the splash stop the hand-off, so idling on to
        // four seconds starts nothing.
        closed.get().onBackPressed();
        closed.pause().stop().destroy();
        idleFor(3000);
        assertNull(shadowOf(closed.get()).getNextStartedActivity());
    }

    @Test
    public void notificationActionsOpenTheirTabUnlessLaunchedFromRecents() {
        Intent roulette = new Intent(context(), SplashActivity.class).setAction("com.elnerel.cardenter.OPEN_ROULETTE");
        assertEquals(Tabs.ROULETTE.getTabNum(), selectedTab(start(roulette).get()));

        Intent daily = new Intent(context(), SplashActivity.class).setAction("com.elnerel.cardenter.OPEN_DAILY");
        assertEquals(Tabs.DAILY.getTabNum(), selectedTab(start(daily).get()));

        // With the from-history flag, the same daily action is ignored and Home is selected.
        Intent recents = new Intent(daily).addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        assertEquals(Tabs.HOME.getTabNum(), selectedTab(start(recents).get()));
    }

    @Test
    public void mainScreenShowsTitleTabsBalanceAndRing() {
        Settings.init(context());
        Settings.addToBalance(1234);
        MainActivity main = startMain();

        assertEquals("Free PSN Cards", main.getTitle().toString());
        assertEquals(1234, balance(main));
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_layout);
        String[] titles = {"Home", "Redeem", "Roulette", "DAILY"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        // The selected tab shows the icon whose name ends in h. After tab 2 is selected, Home
        // switches to its plain icon and Roulette to its h icon.
        assertDrawable(R.drawable.ic_homeh, tabs.getTabAt(0).getIcon());
        assertDrawable(R.drawable.icon_redeem, tabs.getTabAt(1).getIcon());
        // The Daily tab uses a custom view, so its image is read from that view rather than
        // through getIcon.
        ImageView dailyImage = (ImageView) tabs.getTabAt(3).getCustomView().findViewById(R.id.imageView);
        assertDrawable(R.drawable.idaily, dailyImage.getDrawable());
        View ring = main.findViewById(R.id.ring_image);
        assertEquals(View.VISIBLE, ring.getVisibility());

        selectTab(main, 2);
        assertDrawable(R.drawable.ic_home, tabs.getTabAt(0).getIcon());
        assertDrawable(R.drawable.icon_rouletteh, tabs.getTabAt(2).getIcon());
        // The ring is visible on Home and invisible on Roulette, and it comes back on return to
        // Home.
        assertEquals(View.INVISIBLE, ring.getVisibility());
        selectTab(main, 0);
        assertEquals(View.VISIBLE, ring.getVisibility());
    }

    @Test
    public void redeemTabHintsOnceAndRefreshesOnEverySelection() {
        MainActivity main = startMain();
        selectTab(main, 1);
        // The hint comes from a read-once flag, so only the first Redeem selection shows it.
        assertEquals("Please enter your Email address below to be able redeeming a gift card", lastToast());

        selectTab(main, 0);
        Settings.setEmail("player@example.com");
        // Clearing the toast record isolates the second selection. That selection must show no
        // toast but still pick up the email stored in the meantime.
        ShadowToast.reset();
        selectTab(main, 1);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals("player@example.com", ((EditText) pageView(main, 1, R.id.email_edit_text)).getText().toString());
    }

    @Test
    public void backOpensExitDialogWhosePositiveButtonClosesTheApp() {
        MainActivity main = startMain();
        main.onBackPressed();
        DialogFragment exit = dialog(main, "exit");
        // The negative button removes the dialog and keeps the activity. A second Back opens a new
        // one, whose positive button finishes the activity.
        click(exit.getDialog().findViewById(R.id.negative_button));
        assertFalse(exit.isAdded());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        exit = dialog(main, "exit");
        assertTrue(exit.getDialog().isShowing());
        click(exit.getDialog().findViewById(R.id.positive_button));
        assertTrue(main.isFinishing());
    }

    private static int selectedTab(MainActivity main) {
        return ((TabLayout) main.findViewById(R.id.tab_layout)).getSelectedTabPosition();
    }
}
