/*
 * Stand-in for the AppLovin SDK's rewarded ("incentivized") interstitial (not served here), in the
 * manner of its test mode: a preload fills at once, and showing plays the video with the callbacks
 * in their real order, each posted to the main looper: displayed, playback began, reward verified
 * (amount AppLovinSdk.rewardAmount as a decimal string), playback ended, hidden.
 */
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

public class AppLovinIncentivizedInterstitial {

    private AppLovinAd loadedAd;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(final AppLovinAdLoadListener listener) {
        post(() -> {
            loadedAd = new AppLovinAd();
            if (listener != null) listener.adReceived(loadedAd);
        });
    }

    public boolean isAdReadyToDisplay() {
        return loadedAd != null;
    }

    public void show(Activity activity, final AppLovinAdRewardListener rewardListener,
                     final AppLovinAdVideoPlaybackListener playbackListener, final AppLovinAdDisplayListener displayListener) {
        final AppLovinAd ad = loadedAd;
        if (ad == null) return;
        loadedAd = null;
        final Map<String, String> response = new HashMap<>();
        response.put("currency", "Coins");
        response.put("amount", String.valueOf((float) AppLovinSdk.rewardAmount));
        // All five callbacks run back to back in one posted task, so no screen shows between them,
        // whereas AppLovin spreads them over the playing video; the percent viewed is always 100
        // and fully watched always true.
        post(() -> {
            if (displayListener != null) displayListener.adDisplayed(ad);
            if (playbackListener != null) playbackListener.videoPlaybackBegan(ad);
            if (rewardListener != null) rewardListener.userRewardVerified(ad, response);
            if (playbackListener != null) playbackListener.videoPlaybackEnded(ad, 100, true);
            if (displayListener != null) displayListener.adHidden(ad);
        });
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
