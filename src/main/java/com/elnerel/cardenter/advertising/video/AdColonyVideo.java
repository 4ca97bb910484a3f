/*
 * Wraps the AdColony SDK to play rewarded interstitials and pass their rewards to the game's
 * listeners. init configures the SDK, registers the reward listener and requests an ad; the fill
 * callback stores that ad, which makes isAvailable true. Each show method sets showType, plays the
 * stored ad, drops it and requests the next one. The reward callback branches on showType to pay
 * coins or a spin, then resets showType to STANDARD.
 */
package com.elnerel.cardenter.advertising.video;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.elnerel.cardenter.advertising.RouletteRewardListener;
import com.elnerel.cardenter.advertising.base.BaseVideoAdvertising;

import java.lang.ref.WeakReference;

public class AdColonyVideo extends BaseVideoAdvertising {

    private WeakReference<Activity> mActivity;

    /**
     * Static, so every instance shares the app and zone IDs from the most recent constructor call;
     * init and show read them from here.
     */
    private static String mAppID;
    private static String mZoneID;

    /**
     * The filled ad waiting to be shown; it is null until a request fills and again right after
     * show().
     */
    private AdColonyInterstitial mAdColonyInterstitial;
    private AdColonyInterstitialListener mAdColonyInterstitialListener;
    private AdColonyRewardListener mAdColonyRewardListener;

    private RouletteRewardListener mRouletteRewardListener;

    private int mReward = 0;

    public AdColonyVideo(Context context, String appID, String zoneID) {
        super(context);

        mAppID = appID;
        mZoneID = zoneID;

        setDebug(true);
    }


    /**
     * Must run before the SDK calls in init, which receive these listener objects.
     */
    private void initListeners() {
        mAdColonyInterstitialListener = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
                mAdColonyInterstitial = adColonyInterstitial;
                if (isDebug()) Log.d(TAG, "onRequestFilled");
            }
        };

        // Branches on the showType set by the show method that started the ad. STANDARD pays the
        // SDK's reward amount, SPIN grants a roulette spin, FIX pays mReward and DOUBLE pays twice
        // mReward, so an mReward of 50 gives 100 coins. A payout is skipped when no listener is
        // set.
        mAdColonyRewardListener = reward -> {
            if (isDebug()) Log.d(TAG, "onReward. Type:" + showType.name());
            switch (showType) {
                case STANDARD:
                    if (getRewardListener() != null)
                        getRewardListener().onEarnedCoinsNoDialog(reward.getRewardAmount());
                    break;
                case SPIN:
                    if (mRouletteRewardListener != null) mRouletteRewardListener.onEarnedSpin();
                    break;
                case FIX: {
                    if (getRewardListener() != null) {
                        getRewardListener().onEarnedCoinsNoDialog(mReward);
                        mReward = 0;
                    }
                    break;
                }
                case DOUBLE: {
                    if (getRewardListener() != null) {
                        getRewardListener().onEarnedCoinsNoDialog(mReward * 2);
                        mReward = 0;
                    }
                    break;
                }
            }
            // Reset so that a later reward reaches the STANDARD branch unless a show method sets
            // another type.
            showType = ShowType.STANDARD;
        };
    }

    private void show() {
        mAdColonyInterstitial.show();
        // Clearing the field makes isAvailable false until the new request fills, so one ad is
        // never shown twice.
        mAdColonyInterstitial = null;
        AdColony.requestInterstitial(mZoneID, mAdColonyInterstitialListener);
    }

    public void init(Activity activity) {
        isInited = true;

        mActivity = new WeakReference<>(activity);
        initListeners();

        AdColony.configure(mActivity.get(), mAppID, mZoneID);
        AdColony.setRewardListener(mAdColonyRewardListener);
        AdColony.requestInterstitial(mZoneID, mAdColonyInterstitialListener);
        if (isDebug()) Log.d(TAG, "init: " + activity.getClass().getName());
    }

    public void setWeakReference(WeakReference<Activity> activity) {
        this.mActivity = activity;
    }

    public boolean isAvailable() {
        return mAdColonyInterstitial != null;
    }

    public void setRouletteRewardListener(RouletteRewardListener rewardSpinListener) {
        mRouletteRewardListener = rewardSpinListener;
    }

    @Override
    public void standardShow() {
        if (isAvailable()) {
            showType = ShowType.STANDARD;
            show();
        }
        // Logged whether or not an ad was shown; when no ad is filled, nothing else happens.
        Log.d(TAG, "standardShow");
    }

    @Override
    public void spinRewardShow() {
        if (isAvailable()) {
            showType = ShowType.SPIN;
            show();
        }
        Log.d(TAG, "spinRewardShow");
    }
}
