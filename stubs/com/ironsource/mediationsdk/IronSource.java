/*
 * Stand-in for the IronSource mediation SDK (not served here), in the manner of its test mode:
 * init makes a rewarded video available and a loaded interstitial fills, each callback posted to
 * the main looper. Showing a rewarded video plays it at once: opened, started, ended, rewarded
 * with rewardAmount, closed.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {

    /** The reward of every video, as the dashboard of a test app would set it. */
    public static int rewardAmount = 10;

    private static RewardedVideoListener rewardedVideoListener;
    private static InterstitialListener interstitialListener;
    private static LogListener logListener;
    private static boolean initialized;
    private static boolean interstitialReady;

    public static void setAdaptersDebug(boolean debug) {
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setLogListener(LogListener listener) {
        logListener = listener;
    }

    public static void init(Activity activity, String appKey) {
        initialized = true;
        log("init " + appKey);
        post(() -> {
            if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
        });
    }

    public static void loadInterstitial() {
        post(() -> {
            interstitialReady = true;
            if (interstitialListener != null) interstitialListener.onInterstitialAdReady();
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static boolean isRewardedVideoAvailable() {
        // Stays true once init has run, even right after a show, whereas IronSource's availability
        // can turn false while the next video loads.
        return initialized;
    }

    public static void showRewardedVideo() {
        showRewardedVideo("DefaultRewardedVideo");
    }

    public static void showRewardedVideo(String placementName) {
        // Plays even before init, with no availability check, whereas IronSource reports a failed
        // show when no video is available; with no listener set, the show is dropped.
        final RewardedVideoListener listener = rewardedVideoListener;
        if (listener == null) return;
        final Placement placement = new Placement(placementName, "Coins", rewardAmount);
        post(() -> {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoAdStarted();
            listener.onRewardedVideoAdEnded();
            listener.onRewardedVideoAdRewarded(placement);
            listener.onRewardedVideoAdClosed();
        });
    }

    /**
     * Does nothing here, whereas IronSource uses these calls to follow the activity's lifecycle.
     */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    private static void log(String message) {
        if (logListener != null) logListener.onLog("API", message, 0);
    }
}
