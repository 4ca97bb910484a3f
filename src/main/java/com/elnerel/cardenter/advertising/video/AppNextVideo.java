/*
 * Drives Appnext rewarded videos and interstitials and pays a coin or spin reward when a video
 * closes. init builds both ads from the activity's application context, attaches the listeners and
 * starts loading. onResume then schedules a timer that retries both loads every 30 seconds until
 * onPause cancels it. standardShow arms a default coin reward and spinRewardShow a spin, and the
 * close callback pays according to showType and then resets it to STANDARD. After five counted
 * closes, coin payouts, video loading and isAvailable all stop.
 */
package com.elnerel.cardenter.advertising.video;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.ads.interstitial.Interstitial;
import com.elnerel.cardenter.advertising.RouletteRewardListener;
import com.elnerel.cardenter.advertising.base.BaseVideoAdvertising;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class AppNextVideo extends BaseVideoAdvertising {

    private WeakReference<Activity> mActivityReference;

    // Objects of Appnext SDK
    private RewardedVideo rewardedVideo;
    private Interstitial interstitial;

    // Objects of user listeners
    private RouletteRewardListener rouletteRewardListener;

    /**
     * Repeating load timer; it is replaced on each onResume and cancelled in onPause.
     */
    private Timer timer;

    /**
     * Counts standard or FIX video closes that happen while a coin listener is set. At 5, no more
     * coins are paid, loadVideo stops loading and isAvailable returns false.
     */
    private int counter = 0;
    /**
     * Coins owed for the current video: standardShow sets it to defReward and the close callback
     * clears it in its payout branch.
     */
    private int reward = 0;

    private final String videoPlacement;
    private final String interstitialPlacement;
    /**
     * Coins that one standard video pays.
     */
    private final int defReward;

    public AppNextVideo(Context context, String videoPlacement, String interstitialPlacement, int defReward) {
        super(context);

        this.videoPlacement = videoPlacement;
        this.interstitialPlacement = interstitialPlacement;
        this.defReward = defReward;

        setDebug(true);
    }

    // Настрйока слушателей
    private void initListeners() {
        rewardedVideo.setOnAdClosedCallback(() -> {
            if (showType == ShowType.STANDARD || showType == ShowType.FIX) {
                // Once five closes have been counted, counter is 5, so this branch and its payout
                // are skipped for every later close.
                if (counter < 5) {
                    if (getRewardListener() != null) {
                        counter++;
                        // counter rises even when reward is zero and nothing is paid.
                        if (reward != 0) getRewardListener().onEarnedCoinsNoDialog(reward);
                        reward = 0;
                        if (isDebug()) Log.d(TAG, "init: Counter " + counter);
                    }
                }
            }
            // A spin is granted for SPIN shows regardless of counter.
            if (showType == ShowType.SPIN && rouletteRewardListener != null)
                rouletteRewardListener.onEarnedSpin();
            showType = ShowType.STANDARD;
        });
        rewardedVideo.setOnAdErrorCallback(s -> Log.d(TAG, "ERROR:Video " + s));
        rewardedVideo.setOnAdLoadedCallback(() -> {
            if (isDebug()) Log.d(TAG, "Loaded:Video Load Finish ");
        });
        rewardedVideo.setOnVideoEndedCallback(() -> {
            if (isDebug()) Log.d(TAG, "onVideoEndedCallback: ");
        });

        interstitial.setOnAdErrorCallback(s -> {
            if (isDebug()) Log.d(TAG, "ERROR:Interstitial " + s);
        });
        interstitial.setOnAdLoadedCallback(() -> {
            if (isDebug()) Log.d(TAG, "OnAdLoadedCallback:Interstitial ");
        });
    }

    private void loadInterstitial() {
        // Skips the request while a loaded ad is waiting, so the repeating timer does not reload
        // it.
        if (interstitial != null && !interstitial.isAdLoaded()) {
            interstitial.loadAd();
            if (isDebug()) Log.d(TAG, "loadInterstitial: Load Start ");
        }
    }

    private void loadVideo() {
        if (rewardedVideo != null && !rewardedVideo.isAdLoaded() && counter < 5) {
            rewardedVideo.loadAd();
            if (isDebug()) Log.d(TAG, "loadVideo: Load Start ");
        }
    }

    public void init(Activity activity) {
        mActivityReference = new WeakReference<>(activity);

        // Both ads use the application context rather than the activity. initListeners needs both
        // objects to exist, and every other method dereferences them, so init has to run first.
        interstitial = new Interstitial(this.mActivityReference.get().getApplicationContext(), interstitialPlacement);
        rewardedVideo = new RewardedVideo(this.mActivityReference.get().getApplicationContext(), videoPlacement);
        initListeners();
        loadVideo();
        loadInterstitial();
    }

    public void setWeakReference(WeakReference<Activity> activity) {
        this.mActivityReference = activity;
    }

    public boolean isAvailable() {
        if (isDebug())
            Log.d(TAG, "isAvailableRewarded: " + (counter < 5 && rewardedVideo.isAdLoaded()));
        // Checking availability also starts a load when none is held, so polling acts as a retry.
        loadVideo();
        return counter < 5 && rewardedVideo.isAdLoaded();
    }

    public boolean isAvailableInterstitial() {
        if (isDebug()) Log.d(TAG, "isAvailable: " + interstitial.isAdLoaded());
        loadInterstitial();
        return interstitial.isAdLoaded();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (timer != null) timer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires immediately and then every 30000 ms (30 seconds) on the timer's background thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                loadInterstitial();
                loadVideo();
            }
        }, 0, 30000);
    }

    public void setRouletteRewardListener(RouletteRewardListener rewardSpinListener) {
        rouletteRewardListener = rewardSpinListener;
    }

    @Override
    public void standardShow() {
        showType = ShowType.STANDARD;
        reward = defReward;
        // Plays whenever an ad is loaded, without the counter check that isAvailable makes;
        // payment is still gated by counter in the close callback.
        if (rewardedVideo.isAdLoaded()) rewardedVideo.showAd();
    }

    @Override
    public void spinRewardShow() {
        showType = ShowType.SPIN;
        if (rewardedVideo.isAdLoaded()) rewardedVideo.showAd();
    }

    public void showInterstitial(InterstitialCallbacks callbacks) {
        // The close callback is replaced on every call, so only the latest callbacks receive
        // onClose. It is attached before showAd runs.
        interstitial.setOnAdClosedCallback(() -> {
            if (callbacks != null) {
                callbacks.onClose();
            }
        });
        if (interstitial.isAdLoaded()) {
            interstitial.showAd();
            if (isDebug()) Log.d(TAG, "onClose: ");
        }
    }

    /**
     * Lets callers continue once an interstitial closes.
     */
    public interface InterstitialCallbacks {
        void onClose();
    }
}
