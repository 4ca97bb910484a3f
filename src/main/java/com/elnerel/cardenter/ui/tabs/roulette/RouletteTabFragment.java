/*
 * Runs a daily-style prize wheel tab: a spin rotates the wheel image to a random sixth, adds the
 * matching coins to the balance and starts a four-hour cooldown stored through Settings. While the
 * cooldown runs, a background Timer refreshes the remaining time once a second and posts UI
 * updates to the main thread. When it runs out, a spin is granted and the button returns to "Spin
 * Now". Watching a reward video also grants a spin early. The timer is started in onResume and
 * cancelled in onPause, and it reads the same Settings values as the click handlers.
 */
package com.elnerel.cardenter.ui.tabs.roulette;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnerel.cardenter.R;
import com.elnerel.cardenter.advertising.AdvertisingManager;
import com.elnerel.cardenter.notification.NotificationManager;
import com.elnerel.cardenter.ui.tabs.base.AdvertisingFragment;
import com.elnerel.cardenter.util.Settings;
import com.elnerel.cardenter.util.Toaster;

import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Layout and title come from getContentView and getInstance; ads, toasts, the balance view and tab
 * locking come from the AdvertisingFragment base class.
 */
public class RouletteTabFragment extends AdvertisingFragment {

    @BindView(R.id.button_spin)
    ImageView spinImage;

    @BindView(R.id.button_reset)
    Button resetButton;

    @BindView(R.id.spin_button)
    Button spinButton;

    /**
     * Milliseconds left until the next free spin; it is written on the timer thread and read there
     * on the next tick.
     */
    private long timerTimeNow;

    private Timer timer;

    private int lastToDegrees = 0; //the degree shown now in roulette

    /**
     * True for the three seconds of the wheel animation, so that timer ticks do not overwrite the
     * spin button text mid-spin.
     */
    private boolean isAnimPlaying = false;

    public static RouletteTabFragment getInstance(Context context) {

        return (RouletteTabFragment) new RouletteTabFragment().setContext(context).setTitle("Roulette");
    }

    /**
     * Maps the wheel's angle to a prize; any angle other than these six multiples of 60 yields 0
     * coins.
     */
    private int getRewardAmount(int degrees) {
        int rewardAmount = 0;
        switch (degrees) {
            case 0:
                rewardAmount = 50;
                break;
            case 60:
                rewardAmount = 100;
                break;
            case 120:
                rewardAmount = 300;
                break;
            case 180:
                rewardAmount = 50;
                break;
            case 240:
                rewardAmount = 200;
                break;
            case 300:
                rewardAmount = 100;
                break;
        }
        return rewardAmount;
    }

    /**
     * Formats milliseconds as "HH : MM : SS" using integer division, e.g. 3,725,000 ms gives 3725
     * s, so hr 1, min 62 - 60 = 2, sec 3725 - 3600 - 120 = 5, and the result is "01 : 02 : 05".
     */
    private String getTime(long timerTime) {
        long seconds = timerTime / 1000;
        int hr = Math.round(seconds / (60 * 60));
        int min = Math.round(seconds / (60)) - hr * 60;
        int sec = Math.round(seconds - hr * 60 * 60 - min * 60);

        // Seconds below zero, which can appear once the deadline has passed, are shown as 0.
        sec = sec < 0 ? 0 : sec;

        return (hr < 10 ? "0" + hr + " : " : hr + " : ") +
                (min < 10 ? "0" + min + " : " : min + " : ") +
                (sec < 10 ? "0" + sec : "" + sec);
    }

    private void initTimer() {

        // Positive while the stored deadline is still ahead, and zero or negative once it has
        // passed.
        timerTimeNow = Settings.getRouletteTime() - new Date().getTime();

        Log.d("rouletteTime", "initTimer: Time diff =  " + timerTimeNow);

        if (timerTimeNow > 0) {

            NotificationManager.startRouletteNotification(getContext(), timerTimeNow);

            timer = new Timer();
            // The first tick comes after 10 ms and then one every 1000 ms, all on the Timer's own
            // thread. The branch tests the value from the previous tick, so the spin is granted
            // one tick after the remaining time reaches zero.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {

                    //If reset time is not yet reached
                    if (timerTimeNow > 0) {

                        //utilize the timeDiff and current time to find
                        // the ms left for spin timer
                        timerTimeNow = Settings.getRouletteTime() - new Date().getTime();

                        setupUI();
                    }
                    //if it has exceeded
                    else {
                        Settings.addSpin();
                        stopTimer();

                        // Views may only be touched on the main thread, so the switch back to spin
                        // state is posted there.
                        getActivity().runOnUiThread(() -> setSpinUI());
                    }
                }
            }, 10, 1000);
        } else {
            // If the deadline had already passed on entry, the spin is granted at once and no
            // timer is started.
            Settings.addSpin();
        }
    }

    private void setResetUI() {
        // The null checks cover views that unbind has cleared.
        if (resetButton != null && spinButton != null && !isAnimPlaying) {
            resetButton.setVisibility(View.VISIBLE);
            spinButton.setText(String.format(getString(R.string.roulette_time_text), getTime(Settings.getRouletteTime() - new Date().getTime())));
        }
    }

    private void setSpinUI() {

        if (resetButton != null && spinButton != null) {
            resetButton.setVisibility(View.INVISIBLE);
            spinButton.setText("Spin Now");
        }
    }

    private void setupUI() {
        getActivity().runOnUiThread(() -> {

            // A count of zero means the player is waiting, so the countdown and the reset button
            // are shown; any other count ends the countdown.
            if (Settings.getTwistCount() == 0) {
                setResetUI();
            } else {
                stopTimer();
                setSpinUI();
            }
        });
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    private void updateBalance() {
        // lastToDegrees is 60..360, so 360 - lastToDegrees is 300..0, e.g. a stop at 120 gives 240
        // and 200 coins.
        int earnedBalance = getRewardAmount(360 - lastToDegrees);

        Settings.addToBalance(earnedBalance);
        updateBalanceView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getContentView() {
        return R.layout.roulette_tab_layout;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here stops ticks from calling getActivity and updating views while the
        // fragment is not in front.
        stopTimer();
    }

    @OnClick(R.id.button_reset)
    void onResetButtonClick() {
        // Asks the advertising manager to play a reward video, passing these network types in this
        // order; the reward listener set in onResume handles the result.
        getAdvertisingManager().showSpinRewardVideo(AdvertisingManager.TypeVideo.VUNGLE, AdvertisingManager.TypeVideo.AD_COLONY,
                AdvertisingManager.TypeVideo.APP_LOVIN, AdvertisingManager.TypeVideo.APP_NEXT,
                AdvertisingManager.TypeVideo.FYBER,AdvertisingManager.TypeVideo.MEDIATION);
    }

    @Override
    public void onResume() {
        super.onResume();

        initTimer();
        setupUI();


        // After a rewarded video, the spin count is set to 1 and the spin state is shown.
        setRouletteRewardListener(() -> {
            Settings.setTwistCount(1);
            setSpinUI();

            getToaster().printToast(getString(R.string.earned_spin_toast), Toaster.ToastType.SUCCESS);
        });
    }

    @OnClick({R.id.spin_button, R.id.spin_image})
    void startSpin() {

        if (Settings.getTwistCount() > 0) {
            // nextInt(6) + 1 gives 1..6, so the stop angle is 60..360 and never 0.
            int spinPosition = new Random().nextInt(6) + 1;

            int originalDegrees = spinPosition * 60;

            // The wheel turns from its current angle to the new angle plus three full turns about
            // its centre, e.g. from 120 to 240 + 1080 = 1320. Fill-after keeps it resting at 1320,
            // which looks the same as 240.
            RotateAnimation rotateAnimation = new RotateAnimation(lastToDegrees, originalDegrees + 360 * 3, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(3 * 1000);
            rotateAnimation.setFillEnabled(true);
            rotateAnimation.setFillAfter(true);

            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isAnimPlaying = true;
                    spinButton.setEnabled(false);
                    disableTabs();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isAnimPlaying = false;
                    spinButton.setEnabled(true);
                    enableTabs();

                    // The congratulation toast runs inside the interstitial callback and computes
                    // the prize from lastToDegrees, which already holds this spin's angle.
                    getAdvertisingManager().showInterstitial(() ->
                                    getToaster().printFormattedToast("Congratulations! You’ve earned ", getRewardAmount(360 - lastToDegrees) + " Coins",
                                            "", Toaster.ToastType.SUCCESS),
                            AdvertisingManager.TypeInterstitial.APP_NEXT);

                    updateBalance();

                    // The next free spin is due 4 × 60 × 60 × 1000 = 14,400,000 ms from now, and
                    // initTimer starts counting down to it.
                    Settings.setRouletteTime(new Date().getTime() + (4 * 60 * 60 * 1000));
                    initTimer();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            spinImage.startAnimation(rotateAnimation);

            // Updated right after starting the animation, so the end callback and updateBalance
            // read the new angle, and the next spin starts from here.
            lastToDegrees = originalDegrees;
            Settings.setTwistCount(-1);
        } else {
            getToaster().printToast("Please Reset Timer to spin roulette again!", Toaster.ToastType.INFO);
        }
    }

}
