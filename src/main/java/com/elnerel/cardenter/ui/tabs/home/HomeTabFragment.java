/*
 * Runs the home tab of a coin-reward screen. It shows a circular countdown whose end moment is
 * stored in Settings, buttons that open offerwalls and reward videos through the advertising
 * manager, and rate and share actions. initTimer reads the stored end time and works out the
 * milliseconds left. It then either drives the progress view from a one-second java.util.Timer or
 * shows the ready state. onResume calls it and onPause cancels it, so the countdown runs only
 * while the tab is visible. Coin credits go through onEarnedCoinsNoDialog, which may open the rate
 * dialog; a store visit of more than 10 seconds, checked in onResume, marks the app rated.
 */
package com.elnerel.cardenter.ui.tabs.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnerel.cardenter.R;
import com.elnerel.cardenter.advertising.AdvertisingManager;
import com.elnerel.cardenter.notification.NotificationManager;
import com.elnerel.cardenter.ui.dialogs.InternetDialog;
import com.elnerel.cardenter.ui.tabs.base.AdvertisingFragment;
import com.elnerel.cardenter.ui.tabs.home.dialogs.BoostDialog;
import com.elnerel.cardenter.ui.tabs.home.dialogs.RateDialog;
import com.elnerel.cardenter.util.Settings;
import com.elnerel.cardenter.util.Toaster;
import com.elnerel.cardenter.util.Utils;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class HomeTabFragment extends AdvertisingFragment {

    /**
     * Wall-clock time in milliseconds when onRateClick opened the store page; 0 means no visit is
     * pending, and onResume resets it to 0 after every check.
     */
    private long timeRateUs = 0;
    /**
     * Set only when rating starts from RateDialog, the one path that onResume rewards with 3000
     * coins; a tap on the rate button itself only marks the app rated.
     */
    private boolean isRatedFromDialog = false;
    private RateDialog rateDialog;
    private BoostDialog boostDialog;

    private Timer timer;

    @BindView(R.id.bitcoin_timer)
    CircleProgressView bitcoinTimer;

    @BindView(R.id.timer_text_view)
    TextView timerTextView;

    @BindView(R.id.rate_button)
    CardView rateButton;

    /**
     * Length of a full cycle in milliseconds, 30 minutes or 10 when boosted, used as the progress
     * view's maximum.
     */
    private long timerMaxValue;
    /**
     * Number of segments drawn on the circle, one per minute of the cycle.
     */
    private byte timerBlockCount;
    /**
     * Milliseconds left until the stored end time, negative once it has passed; the timer thread
     * writes it and the runnables posted to the UI thread read it.
     */
    private long timerTimeNow;

    @Override
    protected int getContentView() {
        return R.layout.timer_fragment_layout;
    }

    /**
     * The Handler is created on the calling thread, the main thread for click handlers, so the
     * re-enable after 2000 ms also runs there.
     */
    private void disableButton(final View v) {
        v.setEnabled(false);
        new Handler().postDelayed(() -> v.setEnabled(true), 2000);
    }

    /**
     * Creates the fragment with its context and the title "Home" set through the base-class
     * setters.
     */
    public static HomeTabFragment getInstance(Context context) {
        return (HomeTabFragment) new HomeTabFragment()
                .setContext(context)
                .setTitle("Home");
    }

    /**
     * Gives the whole minutes plus one, zero-padded to two digits: 125000 ms is 125 s, 125 % 3600
     * / 60 = 2, plus one gives "03 Minutes Left"; the % 3600 keeps only the part below one hour.
     */
    private String getTime(long millis) {
        int m = (int) ((millis / 1000) % 3600 / 60) + 1;

        if(m < 10) {
            return "0" + m + " Minutes Left";
        } else {
            return m + " Minutes Left";
        }
    }

    /**
     * Both dialogs must exist before onEarnedCoinsNoDialog checks rateDialog.isAdded();
     * onViewCreated calls this, and that runs before onResume or any click can credit coins.
     */
    private void initDialogs() {
        boostDialog = new BoostDialog();
        boostDialog.setOnDialogResultListener(new BoostDialog.OnDialogResultListener() {
            @Override
            public void negative() {
                boostDialog.dismiss();
            }

            @Override
            public void positive() {
                onBoostStart();
                boostDialog.dismiss();
            }
        });

        rateDialog = new RateDialog();
        // A positive answer reuses the rate-button path with the flag set, so the dialog's reward
        // is granted only after the return is checked in onResume.
        rateDialog.setOnDialogResultListener(() -> {
            isRatedFromDialog = true;
            onRateClick();
        });
    }

    private void initTimer() {
        timerMaxValue = 30 * 60 * 1000;
        timerBlockCount = 30;
        // Settings.getTime() holds the cycle's end as epoch milliseconds, so the difference is the
        // time still left: an end 5 minutes away gives 300000.
        timerTimeNow = Settings.getTime() - new Date().getTime();

        //Если буст активирован, ставим таймер на 10 минут
        if (Settings.isBoosted()) {
            timerMaxValue = 10 * 60 * 1000;
            timerBlockCount = 10;
        }

        //Запускаем, вычисляем время и обновление значений, если таймер активен
        if (Settings.isTimerButtonActive()) {
            NotificationManager.startTimerNotification(getContext(), timerTimeNow);

            //Устанавливаем параметры счетчика
            bitcoinTimer.setBlockCount(timerBlockCount);
            // Progress shows elapsed time as the maximum minus what remains: a 30-minute cycle
            // with 300000 ms left gives 1500000, five sixths of the circle.
            bitcoinTimer.setMaxValue(timerMaxValue);
            bitcoinTimer.setValue(timerMaxValue - timerTimeNow);

            //Устанавливаем текст таймера
            timerTextView.setText(String.format(getResources().getString(R.string.hint_textView), getTime(timerTimeNow)));

            //Задаем таймер
            timer = new Timer();
            // Fires every second after a one-second delay on the Timer's own background thread,
            // which is why view updates are posted with runOnUiThread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (timerTimeNow > 0) {
                        //Обновляем счетчик и текст, затем вычисляем разницу времени
                        getActivity().runOnUiThread(() -> {
                            bitcoinTimer.setValue(timerMaxValue - timerTimeNow);
                            timerTextView.setText(String.format(getResources().getString(R.string.hint_textView), getTime(timerTimeNow)));
                        });

                        // Re-read from the clock on each tick rather than decremented, so the
                        // value stays right even when ticks arrive late.
                        timerTimeNow = Settings.getTime() - new Date().getTime();
                    } else {
                        //Время закончилось, обновляем текст с кнопкой и удаляем таймер
                        getActivity().runOnUiThread(() -> {
                            // stopTimer cancels this Timer from the posted runnable, so ticking
                            // ends once the stored end time has passed.
                            timerTextView.setText(String.format(getResources().getString(R.string.hint_textView), "Now"));

                            //Останавливаем таймер
                            stopTimer();
                        });
                    }
                }
            }, 1000, 1000);
        } else {
            //Устанавливаем счетчик в максимум и обновляем текст кнопки и счетчика
            bitcoinTimer.setValue(bitcoinTimer.getMaxValue());
            // With no active cycle, the circle is drawn full at whatever maximum it already holds.
            bitcoinTimer.setBlockCount(timerBlockCount);
            timerTextView.setText(String.format(getResources().getString(R.string.hint_textView), "Now"));
        }
    }

    private void onBoostStart() {
        // Costs 200 coins. The new end time is saved before initTimer runs, so the restarted
        // countdown reads the 10-minute cycle, and stopTimer first cancels the old Timer so only
        // one ticks.
        if (Settings.getBalance() >= 200) {
            Settings.setBoosted();
            Settings.setTime(new Date().getTime() + (10 * 60 * 1000));
            Settings.addToBalance(-200);
            updateBalanceView();
            stopTimer();
            initTimer();

            //Информируем о активации
            getToaster().printToast("Congratulations, you've boosted the Timer!", Toaster.ToastType.SUCCESS);

            //Показываем интерстициал
            getAdvertisingManager().showInterstitial(null, AdvertisingManager.TypeInterstitial.APP_NEXT);
        } else {
            // With fewer than 200 coins, nothing in Settings changes.
            getToaster().printToast("You don't have enough Coins! Please complete more offers", Toaster.ToastType.INFO);
        }
    }

    //Добавляем денег, но уже без вывода диалога
    private void onEarnedCoinsNoDialog(int coins) {
        //Добавляем деньги на баланс, обновляем вью, выводим тост
        Settings.addToBalance(coins);
        // The earned_toast format receives the credited amount.
        getToaster().printToast(String.format(getString(R.string.earned_toast), coins), Toaster.ToastType.SUCCESS);
        updateBalanceView();

        //Если баланс 5000+ и дилог рейта ещё не выводился, выводим диалог
        if (Settings.getBalance() >= 5000 && !Settings.isAppRated() && Settings.isFirstRateDialog() && !rateDialog.isAdded()) {
            // The isAdded check keeps a second copy from opening when another credit arrives while
            // the dialog is showing.
            rateDialog.show(getActivity().getFragmentManager(), "rate");
        }
    }

    private void showBoostDialog() {
        // Settings.isBoosted() decides this, so a second boost is refused while the flag set by
        // onBoostStart stays set.
        if (!Settings.isBoosted()) {
            boostDialog.show(getActivity().getFragmentManager(), "boost");
        } else {
            getToaster().printToast("You have already activated the Timer Boost. Wait an hour to activate another one.", Toaster.ToastType.INFO);
        }
    }

    /**
     * Does nothing when no Timer has been created; a cancelled Timer cannot schedule again, so
     * initTimer makes a new one each time it starts a countdown.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @OnClick(R.id.bitcoin_timer)
    void onBitcoinTimerClick() {
        //Анимируем кнопку
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_button);
        bitcoinTimer.startAnimation(animation);

        //Записываем длительность в миллисекундах
        long duration = 30 * 60 * 1000;
        if (Settings.isBoosted()) {
            // A boosted cycle lasts a third of 30 minutes, 600000 ms.
            duration = duration / 3;
        }

        //Если таймер не активен, начинаем заново, иначе только выводим ошибку
        if (!Settings.isTimerButtonActive()) {
            // The new end time must be stored before initTimer reads it, and the Timer still
            // running is cancelled so that initTimer's new one is the only one.
            Settings.setTime(duration + new Date().getTime());
            stopTimer();
            initTimer();
            // Each restart from a tap credits 100 coins and may open the rate dialog.
            onEarnedCoinsNoDialog(100);

            //Показываем интер
            getAdvertisingManager().showInterstitial(null, AdvertisingManager.TypeInterstitial.APP_NEXT);
        } else {
            // duration / 60000 turns the duration into minutes, which is 30 or 10.
            getToaster().printToast(String.format(getString(R.string.big_reward_error_toast), duration / 60000), Toaster.ToastType.INFO);
        }
    }

    @OnClick({
            R.id.button_offerwall_1,
            R.id.button_offerwall_2,
            R.id.button_offerwall_3,
            R.id.button_offerwall_4
    })
    void onOfferwallButtonClick(View v) {
        // Without a connection, the InternetDialog is shown instead of any offerwall.
        if (Utils.isOnline(getContext())) {
            switch (v.getId()) {
                case R.id.button_offerwall_1:
                    getAdvertisingManager().showOfferwall(AdvertisingManager.TypeOfferwall.FYBER);
                    break;
                case R.id.button_offerwall_2:
                    getAdvertisingManager().showOfferwall(AdvertisingManager.TypeOfferwall.NATIVE_X);
                    break;
                case R.id.button_offerwall_3:
                    getAdvertisingManager().showOfferwall(AdvertisingManager.TypeOfferwall.ADSCENDMEDIA);
                    break;
                // Each button id maps to one offerwall type; an id not listed does nothing.
                case R.id.button_offerwall_4:
                    getAdvertisingManager().showOfferwall(AdvertisingManager.TypeOfferwall.MY_OFFERS);
                    break;
            }
        } else {
            new InternetDialog().show(getActivity().getFragmentManager(), "internet");
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The countdown stops while the tab is hidden and is rebuilt from the stored end time in
        // onResume, so no ticks update a paused view.
        stopTimer();
    }

    @OnClick(R.id.rate_button)
    void onRateClick() {
        if (Utils.isOnline(getContext())) {
            // Recorded before leaving for the store, so onResume can measure how long the user was
            // away.
            timeRateUs = System.currentTimeMillis();
            getToaster().printToast(getString(R.string.rate_toast), Toaster.ToastType.INFO);
            try {
                // Tries the market: URI first; if starting it throws, for example when no app
                // handles that scheme, the web store page is opened instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (Throwable e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        } else {
            new InternetDialog().show(getActivity().getFragmentManager(), "internet");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //Обновляем таймер
        initTimer();

        //Смотрим по времени действительно ли нажал пользователь
        if (System.currentTimeMillis() - timeRateUs > 10000 && timeRateUs != 0) {
            Settings.setRateUs(true);
            rateButton.setVisibility(View.GONE);

            if (isRatedFromDialog) {
                onEarnedCoinsNoDialog(3000);
            }
        }
        timeRateUs = 0;
    }

    @OnClick(R.id.share_button)
    void onShareClick() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The share text is the share_message format filled with the app's web store link.
        intent.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.share_message), Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        startActivity(Intent.createChooser(intent, getString(R.string.share_message_title)));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on each start, so the button stays hidden once the rating has been recorded.
        if (Settings.isAppRated()) {
            rateButton.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.timer_boost_button)
    void onTimerBoostButtonClick() {
        showBoostDialog();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Dialogs are built again for each new view, replacing those made for an earlier one.
        initDialogs();
    }

    @OnClick({
            R.id.video_button_1,
            R.id.video_button_2,
            R.id.video_button_3,
            R.id.video_button_4
    })
    void onVideoButtonClick(View v) {
        //Если мы онлайн, пробуем показать видео, иначе выводим диалог отсутствия интернета
        if (Utils.isOnline(getContext())) {
            //Отключаем кнопку на 2 секунды, чтобы пользователь не накликал
            disableButton(v);

            //Смтрим, на какую кнопку нажал пользователь и показываем соответствущее видео
            switch (v.getId()) {
                case R.id.video_button_1:
                    getAdvertisingManager().showStandartRewardVideo(AdvertisingManager.TypeVideo.APP_LOVIN);
                    break;
                case R.id.video_button_2:
                    getAdvertisingManager().showStandartRewardVideo(AdvertisingManager.TypeVideo.AD_COLONY);
                    break;
                case R.id.video_button_3:
                    // Button 3 is the only one that passes two video types to the manager.
                    getAdvertisingManager().showStandartRewardVideo(AdvertisingManager.TypeVideo.APP_NEXT, AdvertisingManager.TypeVideo.FYBER);
                    break;
                case R.id.video_button_4:
                    getAdvertisingManager().showStandartRewardVideo(AdvertisingManager.TypeVideo.MEDIATION);
                    break;
            }
        } else {
            new InternetDialog().show(getActivity().getFragmentManager(), "internet");
        }
    }
}
