/*
 * Runs a seven-step daily reward screen: the stored reward day decides which one of seven bonus
 * images can be tapped, and a tap credits a fixed coin amount, advances the day, stores a deadline
 * 24 hours ahead and starts a countdown. The countdown is a java.util.Timer that recomputes the
 * remaining milliseconds from the stored deadline each second on its own thread and posts the text
 * to the UI thread. The lifecycle keeps it in step: onResume rebuilds the countdown and the images
 * from Settings, and onPause cancels the timer. Reward day and deadline live in Settings, so the
 * screen reads and writes them there and keeps no day count of its own.
 */
package com.elnerel.cardenter.ui.tabs.dayily;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnerel.cardenter.R;
import com.elnerel.cardenter.advertising.AdvertisingManager;
import com.elnerel.cardenter.notification.NotificationManager;
import com.elnerel.cardenter.ui.tabs.base.AdvertisingFragment;
import com.elnerel.cardenter.util.Settings;
import com.elnerel.cardenter.util.Toaster;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * The view fields below are filled by the binding class when the layout is bound, so they are null
 * before binding and after unbind.
 */
public class DailyRewardTabFragment extends AdvertisingFragment {
    @BindView(R.id.bonus_1_image)
    ImageView bonusImage1;
    @BindView(R.id.bonus_2_image)
    ImageView bonusImage2;
    @BindView(R.id.bonus_3_image)
    ImageView bonusImage3;
    @BindView(R.id.bonus_4_image)
    ImageView bonusImage4;
    @BindView(R.id.bonus_5_image)
    ImageView bonusImage5;
    @BindView(R.id.bonus_6_image)
    ImageView bonusImage6;
    @BindView(R.id.bonus_7_image)
    ImageView bonusImage7;
    @BindView(R.id.time_text_view)
    TextView timeTextView;

    /**
     * Null until initTimer first finds the reward inactive; each such call replaces it with a new
     * Timer, and stopTimer cancels only the one held here.
     */
    Timer dailyRewardTimer;
    /**
     * Milliseconds left until the stored deadline; written on the UI thread by initTimer and on
     * the timer thread on every tick, and negative once the deadline has passed.
     */
    long timerTimeNow;


    public static DailyRewardTabFragment getInstance(Context context) {
        return (DailyRewardTabFragment) new DailyRewardTabFragment()
                .setContext(context)
                .setTitle("DAILY");
    }

    /**
     * Supplies the layout resource to the base class; the layout must contain the seven bonus
     * images and the time text that the binding looks up.
     */
    @Override
    protected int getContentView() {
        return R.layout.daily_tab_fragment;
    }

    /**
     * One handler serves all seven images and does not check that the tapped image belongs to the
     * current day, so only the clickable flags set by initUI keep the other images from paying
     * out.
     */
    @OnClick({
            R.id.bonus_1_image,
            R.id.bonus_2_image,
            R.id.bonus_3_image,
            R.id.bonus_4_image,
            R.id.bonus_5_image,
            R.id.bonus_6_image,
            R.id.bonus_7_image
    })
    void onBonusImageClick(View view) {
        if (Settings.isDailyRewardActive()) {
            // The view id alone picks the amount, rising from 200 coins for the first image to
            // 10000 for the seventh; for example bonus_4_image credits 1500.
            switch (view.getId()) {
                case R.id.bonus_1_image:
                    onEarnedCoinsNoDialog(200);
                    break;
                case R.id.bonus_2_image:
                    onEarnedCoinsNoDialog(400);
                    break;
                case R.id.bonus_3_image:
                    onEarnedCoinsNoDialog(800);
                    break;
                case R.id.bonus_4_image:
                    onEarnedCoinsNoDialog(1500);
                    break;
                case R.id.bonus_5_image:
                    onEarnedCoinsNoDialog(3000);
                    break;
                case R.id.bonus_6_image:
                    onEarnedCoinsNoDialog(5000);
                    break;
                case R.id.bonus_7_image:
                    onEarnedCoinsNoDialog(10000);
                    break;
            }
            // Order matters: the day is advanced before initUI so the next image becomes the
            // clickable one, and the new deadline is stored before initTimer reads it; right after
            // a tap timerTimeNow is about 86,400,000 ms, which getTime shows as 24 : 00 : 00.
            Settings.setNextRewardDay();
            initUI();
            scheduleRewardTimer();
            // The closing toast is passed as a callback, so when it appears depends on
            // AdvertisingManager rather than on this method.
            getAdvertisingManager().showInterstitial(() -> {
                getToaster().printToast("Congratulations! Come back every day fore more rewards", Toaster.ToastType.SUCCESS);
            }, AdvertisingManager.TypeInterstitial.APP_NEXT);
        } else {
            getToaster().printToast("Reward is available only once per day, please wait a bit.", Toaster.ToastType.ERROR);
        }
    }

    /**
     * Credits the coins to the stored balance, reports the amount through the earned_toast format
     * string, and refreshes the balance display inherited from the base class.
     */
    private void onEarnedCoinsNoDialog(int coins) {
        Settings.addToBalance(coins);
        getToaster().printToast(String.format(getString(R.string.earned_toast), coins), Toaster.ToastType.SUCCESS);
        updateBalanceView();
    }

    /**
     * The next deadline is the current wall-clock time plus 24 hours; the countdown is then
     * rebuilt against it.
     */
    private void scheduleRewardTimer() {
        Settings.setDailyTime(new Date().getTime() + (TimeUnit.HOURS.toMillis(24)));
        initTimer();
    }


    // Formats the remaining milliseconds as "hh : mm : ss".
    private String getTime(long timerTimeNow) {
        // Worked example: 3,725,000 ms gives 3725 s, hours 1, minutes 62 - 60 = 2, seconds 3725 -
        // 3600 - 120 = 5, shown as 01 : 02 : 05; every division here is an integer division, so
        // fractions are dropped.
        long totalSeconds = timerTimeNow / 1000;
        int hours = Math.round(totalSeconds / 3600);
        int minutes = Math.round(totalSeconds / 60 - hours * 60);
        int seconds = Math.round(totalSeconds - hours * 3600 - minutes * 60);
        // A deadline just passed gives a negative total; for example -5000 ms yields seconds -5,
        // clamped to 0, giving 00 : 00 : 00.
        if (seconds < 0) {
            seconds = 0;
        }
        String timeHours = hours < 10 ? "0" + hours + " : " : hours + " : ";
        String timeMinutes = minutes < 10 ? "0" + minutes + " : " : minutes + " : ";
        String timeSeconds = seconds < 10 ? "0" + seconds : "" + seconds;
        return timeHours + timeMinutes + timeSeconds;
    }

    /**
     * Maps the stored reward day 0 to 6 onto the images: the image at that index is the only
     * clickable one and shows its normal drawable, earlier images show the h variant and later
     * ones the _off variant. Any other day value matches no case and leaves the images as they
     * were.
     */
    private void initUI() {
        switch (Settings.getRewardDay()) {
            case 0:
                bonusImage1.setClickable(true);
                bonusImage2.setClickable(false);
                bonusImage3.setClickable(false);
                bonusImage4.setClickable(false);
                bonusImage5.setClickable(false);
                bonusImage6.setClickable(false);
                bonusImage7.setClickable(false);

                bonusImage1.setImageResource(R.drawable.bonus1);
                bonusImage2.setImageResource(R.drawable.bonus2_off);
                bonusImage3.setImageResource(R.drawable.bonus3_off);
                bonusImage4.setImageResource(R.drawable.bonus4_off);
                bonusImage5.setImageResource(R.drawable.bonus5_off);
                bonusImage6.setImageResource(R.drawable.bonus6_off);
                bonusImage7.setImageResource(R.drawable.bonus7_off);
                break;
            case 1:
                bonusImage1.setClickable(false);
                bonusImage2.setClickable(true);
                bonusImage3.setClickable(false);
                bonusImage4.setClickable(false);
                bonusImage5.setClickable(false);
                bonusImage6.setClickable(false);
                bonusImage7.setClickable(false);

                bonusImage1.setImageResource(R.drawable.bonus1h);
                bonusImage2.setImageResource(R.drawable.bonus2);
                bonusImage3.setImageResource(R.drawable.bonus3_off);
                bonusImage4.setImageResource(R.drawable.bonus4_off);
                bonusImage5.setImageResource(R.drawable.bonus5_off);
                bonusImage6.setImageResource(R.drawable.bonus6_off);
                bonusImage7.setImageResource(R.drawable.bonus7_off);
                break;
            case 2:
                bonusImage1.setClickable(false);
                bonusImage2.setClickable(false);
                bonusImage3.setClickable(true);
                bonusImage4.setClickable(false);
                bonusImage5.setClickable(false);
                bonusImage6.setClickable(false);
                bonusImage7.setClickable(false);

                bonusImage1.setImageResource(R.drawable.bonus1h);
                bonusImage2.setImageResource(R.drawable.bonus2h);
                bonusImage3.setImageResource(R.drawable.bonus3);
                bonusImage4.setImageResource(R.drawable.bonus4_off);
                bonusImage5.setImageResource(R.drawable.bonus5_off);
                bonusImage6.setImageResource(R.drawable.bonus6_off);
                bonusImage7.setImageResource(R.drawable.bonus7_off);
                break;
            case 3:
                bonusImage1.setClickable(false);
                bonusImage2.setClickable(false);
                bonusImage3.setClickable(false);
                bonusImage4.setClickable(true);
                bonusImage5.setClickable(false);
                bonusImage6.setClickable(false);
                bonusImage7.setClickable(false);

                bonusImage1.setImageResource(R.drawable.bonus1h);
                bonusImage2.setImageResource(R.drawable.bonus2h);
                bonusImage3.setImageResource(R.drawable.bonus3h);
                bonusImage4.setImageResource(R.drawable.bonus4);
                bonusImage5.setImageResource(R.drawable.bonus5_off);
                bonusImage6.setImageResource(R.drawable.bonus6_off);
                bonusImage7.setImageResource(R.drawable.bonus7_off);
                break;
            case 4:
                bonusImage1.setClickable(false);
                bonusImage2.setClickable(false);
                bonusImage3.setClickable(false);
                bonusImage4.setClickable(false);
                bonusImage5.setClickable(true);
                bonusImage6.setClickable(false);
                bonusImage7.setClickable(false);

                bonusImage1.setImageResource(R.drawable.bonus1h);
                bonusImage2.setImageResource(R.drawable.bonus2h);
                bonusImage3.setImageResource(R.drawable.bonus3h);
                bonusImage4.setImageResource(R.drawable.bonus4h);
                bonusImage5.setImageResource(R.drawable.bonus5);
                bonusImage6.setImageResource(R.drawable.bonus6_off);
                bonusImage7.setImageResource(R.drawable.bonus7_off);
                break;
            case 5:
                bonusImage1.setClickable(false);
                bonusImage2.setClickable(false);
                bonusImage3.setClickable(false);
                bonusImage4.setClickable(false);
                bonusImage5.setClickable(false);
                bonusImage6.setClickable(true);
                bonusImage7.setClickable(false);

                bonusImage1.setImageResource(R.drawable.bonus1h);
                bonusImage2.setImageResource(R.drawable.bonus2h);
                bonusImage3.setImageResource(R.drawable.bonus3h);
                bonusImage4.setImageResource(R.drawable.bonus4h);
                bonusImage5.setImageResource(R.drawable.bonus5h);
                bonusImage6.setImageResource(R.drawable.bonus6);
                bonusImage7.setImageResource(R.drawable.bonus7_off);
                break;
            case 6:
                bonusImage1.setClickable(false);
                bonusImage2.setClickable(false);
                bonusImage3.setClickable(false);
                bonusImage4.setClickable(false);
                bonusImage5.setClickable(false);
                bonusImage6.setClickable(false);
                bonusImage7.setClickable(true);

                bonusImage1.setImageResource(R.drawable.bonus1h);
                bonusImage2.setImageResource(R.drawable.bonus2h);
                bonusImage3.setImageResource(R.drawable.bonus3h);
                bonusImage4.setImageResource(R.drawable.bonus4h);
                bonusImage5.setImageResource(R.drawable.bonus5h);
                bonusImage6.setImageResource(R.drawable.bonus6h);
                bonusImage7.setImageResource(R.drawable.bonus7);
                break;
        }
    }

    private void initTimer() {
        // Recomputed from the stored deadline rather than carried over, so time spent paused or
        // away from the screen is counted.
        timerTimeNow = Settings.getDailyTime() - new Date().getTime();
        if (!Settings.isDailyRewardActive()) {
            // The notification call is given the same remaining milliseconds as the countdown.
            NotificationManager.startDailyNotification(getContext(), timerTimeNow);
            // The text is set at once because the task first runs only after the 1000 ms delay.
            timeTextView.setText(String.format(getResources().getString(R.string.daily_reward_timer_text), getTime(timerTimeNow)));

            dailyRewardTimer = new Timer();
            dailyRewardTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's background thread; views are touched only inside
                    // runOnUiThread, and getActivity is checked because the fragment can be
                    // detached while the timer still runs.
                    if (timerTimeNow > 0) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                timeTextView.setText(String.format(getResources().getString(R.string.daily_reward_timer_text), getTime(timerTimeNow)));
                            });
                        }
                        // The text shown on a tick uses the value computed on the previous tick,
                        // so the display trails the clock by up to one second.
                        timerTimeNow = Settings.getDailyTime() - new Date().getTime();
                    } else {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                timeTextView.setText("Your Reward is Ready");
                                // Once the deadline passes, the countdown stops itself here on the
                                // UI thread.
                                stopTimer();
                            });
                        }
                    }
                }
            }, 1000, 1000);
        } else {
            // No timer is created while the reward is active, so a reference from an earlier call
            // may still be held; cancelling an already cancelled Timer has no effect.
            timeTextView.setText("Your Reward is Ready");
        }
    }

    /**
     * Both calls reread Settings on every resume, so a deadline that passed while the screen was
     * hidden shows as ready and the images match the current day.
     */
    @Override
    public void onResume() {
        super.onResume();
        initTimer();
        initUI();
    }

    /**
     * Cancelling here keeps the timer thread from posting updates while the fragment is not
     * visible; onResume creates a fresh one.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }

    /**
     * The null check is needed because the timer exists only after an initTimer call found the
     * reward inactive.
     */
    private void stopTimer() {
        if (dailyRewardTimer != null) {
            dailyRewardTimer.cancel();
        }
    }
}
