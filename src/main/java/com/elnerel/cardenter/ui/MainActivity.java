/*
 * Runs the main screen: a tabbed pager, the coin balance label and a pulsing ring image that is
 * shown only while the home tab is selected. onCreate sets up the toolbar, the exit dialog and the
 * tabs, starts the repeating notification, stores a time reference pair on first start, and jumps
 * to the roulette or daily tab if the launching intent asks for it. onResume handles the
 * time-changed flag in Settings, restarts the ring on the home tab and refreshes the balance,
 * while onPause stops the ring. Coins earned through the reward listener are added in Settings,
 * and the label is then redrawn on the UI thread.
 */
package com.elnerel.cardenter.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elnerel.cardenter.R;
import com.elnerel.cardenter.advertising.RewardListener;
import com.elnerel.cardenter.advertising.RouletteRewardListener;
import com.elnerel.cardenter.notification.NotificationManager;
import com.elnerel.cardenter.ui.base.AdvertisingActivity;
import com.elnerel.cardenter.ui.dialogs.ExitDialog;
import com.elnerel.cardenter.ui.tabs.Tabs;
import com.elnerel.cardenter.ui.tabs.adapter.TabsAdapter;
import com.elnerel.cardenter.util.Settings;
import com.elnerel.cardenter.util.Toaster;

import java.util.Date;

public class MainActivity extends AdvertisingActivity {

    /**
     * The view fields are package-visible so that MainActivity_ViewBinding can assign them, and
     * its unbind sets them back to null.
     */
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.ring_image)
    ImageView ringImage;

    @BindView(R.id.amount_text)
    TextView amountTextView;

    /**
     * Holds the ring animation currently running, so stopScale can cancel it; each scaleView call
     * replaces it.
     */
    private Animation animation;
    /**
     * Created in initDialog during onCreate; onBackPressed depends on it being set.
     */
    private ExitDialog exitDialog;

    @Override
    public ViewGroup getBannerView() {
        return (ViewGroup) findViewById(R.id.banner);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    private View getTabView() {
        // Passing a null parent means the layout params on the custom_tab root are not applied;
        // only the daily tab uses this view.
        View v = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        ((ImageView) v.findViewById(R.id.imageView)).setImageResource(R.drawable.idaily);
        return v;
    }

    private void initDialog() {
        exitDialog = new ExitDialog();
        // Only the positive answer is handled, and it finishes the activity; dismissing the dialog
        // leaves the activity open.
        exitDialog.setOnDialogResultListener(new ExitDialog.OnDialogResultListener() {

            @Override
            public void positive() {
                MainActivity.this.finish();
            }
        });
    }

    private void initTabs() {
        final TabsAdapter adapter = new TabsAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so their fragments are
        // not rebuilt when the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Hides any open soft keyboard on every tab change, using the pager's window
                // token.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(viewPager.getWindowToken(), 0);

                // Icons are set up again for every tab first, then the newly selected tab gets its
                // selected icon.
                Tabs.initTabIcons(tabLayout);
                tabLayout.getTabAt(tab.getPosition()).setIcon(Tabs.getSelectedIcon(tab.getPosition()));

                // Home shows the ring and starts it pulsing; any other tab stops the animation
                // before hiding the ring, and INVISIBLE keeps its layout space.
                if (tab.getPosition() == Tabs.HOME.getTabNum()) {
                    if (ringImage != null) {
                        ringImage.setVisibility(View.VISIBLE);
                    }

                    scaleView();
                } else {
                    stopScale();

                    if (ringImage != null) {
                        ringImage.setVisibility(View.INVISIBLE);
                    }
                }

                if (tab.getPosition() == Tabs.REDEEM.getTabNum()) {
                    if (Settings.isFirstRedeemOpen()) {
                        getToaster().printToast("Please enter your Email address below to be able redeeming a gift card", Toaster.ToastType.INFO);
                    }

                    // tag the pager adapter gives to the fragment it hosts
                    Fragment fragment =
                            getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + Tabs.REDEEM.getTabNum());

                    // Pages kept alive offscreen are not resumed again when they come into view,
                    // so onResume is called by hand to refresh the redeem page each time it is
                    // selected.
                    if (fragment != null) {
                        fragment.onResume();
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() == Tabs.HOME.getTabNum()) {
                }

            }
        });
        // setupWithViewPager builds the tabs from the adapter, so the icons and the daily tab's
        // custom view are applied after it.
        tabLayout.setupWithViewPager(viewPager);
        Tabs.initTabIcons(tabLayout);
        tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).setIcon(Tabs.getSelectedIcon(tabLayout.getSelectedTabPosition()));
        TabLayout.Tab dailyTab = tabLayout.getTabAt(Tabs.DAILY.getTabNum());
        if (dailyTab != null) {
            dailyTab.setCustomView(getTabView());
        }
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Free " + getString(R.string.app_name));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 888 with RESULT_OK passes its data to the advertising manager; other
        // results, including a cancel, are ignored.
        if (requestCode == 888) {
            if (resultCode == Activity.RESULT_OK) {
                getAdvertisingManager().getVideoResult(data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens the exit confirmation instead of finishing straight away.
        exitDialog.show(getFragmentManager(), "exit");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbar();
        initDialog();
        initTabs();

        NotificationManager.startRepeatingNotification(this);

        // On first start, the time since boot and wall-clock time are stored together as the
        // reference pair.
        if (Settings.isFirstStart()) {
            Settings.setStartUpTime(SystemClock.elapsedRealtime());
            Settings.setStartTime(new Date().getTime());
        }

        // The empty default keeps the equals calls below free of null; an unknown action leaves
        // the pager on its default page.
        String action = "";

        if (getIntent() != null && getIntent().getAction() != null) {
            action = getIntent().getAction();
        }

        if (action.equals("com.elnerel.cardenter.OPEN_ROULETTE")) {
            viewPager.setCurrentItem(Tabs.ROULETTE.getTabNum());
        } else if (action.equals("com.elnerel.cardenter.OPEN_DAILY")) {
            viewPager.setCurrentItem(Tabs.DAILY.getTabNum());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        stopScale();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When the flag is set, the user is warned, the flag is cleared and the reference pair is
        // restarted just as on first start.
        if (Settings.isTimeChanged()) {
            showAlertDialog();
            Settings.setTimeChanged(false);
            Settings.setStartUpTime(SystemClock.elapsedRealtime());
            Settings.setStartTime(new Date().getTime());
        }

        // Restarts the pulse that onPause stopped, but only if home is the selected tab.
        if (tabLayout.getSelectedTabPosition() == Tabs.HOME.getTabNum()) {
            scaleView();
        }

        // The balance may have changed while the activity was paused.
        updateBalance();
    }

    private void scaleView() {
        // A fresh Animation is loaded on each call, replacing the reference held in the field.
        animation = AnimationUtils.loadAnimation(ringImage.getContext(), R.anim.scale_ring);

        if (ringImage != null) {
            ringImage.startAnimation(animation);
        }
    }

    private void showAlertDialog() {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        } else {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        }

        builder.setTitle("WARNING!")
                .setMessage("You are not allowed to change your phone's Time. Daily Reward timer has been restarted.")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                    // The click handler is empty, so OK just closes the dialog.
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        builder.show();
    }

    private void stopScale() {
        // clearAnimation detaches the animation from the view, and cancel also stops the Animation
        // object itself.
        if (ringImage != null) {
            ringImage.clearAnimation();
        }

        if (animation != null) {
            animation.cancel();
        }
    }

    @Override
    public RewardListener provideRewardListener() {

        return new RewardListener() {

            // The dialog variant passes straight to the no-dialog one, so both credit coins the
            // same way and show only a toast.
            @Override
            public void onEarnedCoinsDialog(int amount) {
                onEarnedCoinsNoDialog(amount);
            }

            @Override
            public void onEarnedCoinsNoDialog(final int amount) {
                // The balance is written on the calling thread. runOnUiThread runs the update at
                // once if already on the UI thread and posts it otherwise, so this callback works
                // from any thread.
                Settings.addToBalance(amount);

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        updateBalance();

                        // The earned amount is put into the earned_toast resource string through
                        // String.format.
                        getToaster().printToast(String.format(getString(R.string.earned_toast), amount), Toaster.ToastType.SUCCESS);
                    }
                });

            }
        };
    }

    @Override
    public RouletteRewardListener provideRouletteRewardListener() {
        return null;
    }

    /**
     * Public and wrapped in runOnUiThread, so any class or thread can refresh the label from
     * Settings.
     */
    public void updateBalance() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                amountTextView.setText(String.valueOf(Settings.getBalance()));
            }
        });
    }
}
