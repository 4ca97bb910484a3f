/*
 * Stand-in for the AdColony SDK (not served here), in the manner of its test mode: a request for
 * an interstitial fills at once, its callback posted to the main looper, and a shown rewarded
 * interstitial pays rewardAmount through the reward listener.
 */
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdColony {

    /** The reward of every rewarded zone, as the dashboard of a test app would set it. */
    public static int rewardAmount = 10;

    static AdColonyRewardListener rewardListener;

    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        // Ignores the app ID and zone IDs and starts nothing, whereas AdColony starts its SDK
        // here.
        return true;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    public static boolean requestInterstitial(String zoneId, final AdColonyInterstitialListener listener) {
        final AdColonyInterstitial interstitial = new AdColonyInterstitial();
        post(() -> listener.onRequestFilled(interstitial));
        return true;
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
