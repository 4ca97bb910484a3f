/*
 * Wraps the AppLovin incentivized interstitial so the game can play rewarded videos that credit
 * coins or roulette spins. init builds the listeners, initializes the SDK with test ads enabled
 * and preloads one ad, and a failed load preloads again. A show method sets showType and plays the
 * ad with the reward and display listeners. The reward callback stores the verified amount in
 * mReward, and the hidden callback pays according to showType, then clears mReward, resets
 * showType to STANDARD and preloads the next ad. isAvailable also stops all shows once too many
 * standard shows have run.
 */
package com.elnerel.cardenter.advertising.video;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.elnerel.cardenter.advertising.RouletteRewardListener;
import com.elnerel.cardenter.advertising.base.BaseVideoAdvertising;

import java.lang.ref.WeakReference;
import java.util.Map;

public class AppLovinVideo extends BaseVideoAdvertising {

    private WeakReference<Activity> mActivity;

    // Objects of AppLovin SDK
    private AppLovinIncentivizedInterstitial myIncent;
    /**
     * Created in initListeners; init calls that method before preload uses mAdLoadListener.
     */
    private AppLovinAdLoadListener mAdLoadListener;
    private AppLovinAdRewardListener mAdRewardListener;
    private AppLovinAdDisplayListener mAdDisplayListener;

    // Objects of user listeners
    private RouletteRewardListener mRouletteRewardListener;

    /**
     * Counts standard shows only and is never decreased; once it passes 20, isAvailable blocks
     * every show method of this instance.
     */
    private int mCounter = 0;
    /**
     * Verified reward amount, held from userRewardVerified until adHidden pays it; zero means
     * there is nothing to pay.
     */
    private int mReward = 0;


    public AppLovinVideo(Context context) {
        super(context);
        setDebug(true);
    }

    private void initListeners() {
        mAdLoadListener = new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                if (isDebug()) Log.d(TAG, "adReceived: ");
            }

            @Override
            public void failedToReceiveAd(int i) {
                // Retries the load straight away on each failure, with no delay or limit in this
                // code.
                myIncent.preload(mAdLoadListener);
                if (isDebug()) Log.d(TAG, "failedToReceiveAd: ");
            }
        };

        mAdRewardListener = new AppLovinAdRewardListener() {
            @Override
            public void userRewardVerified(AppLovinAd appLovinAd, Map map) {
                // FIX keeps its preset mReward, so the server amount is read only for the other
                // types. The amount arrives as a string that may hold a decimal, and the cast
                // truncates it: "10.0" gives 10 and "7.9" gives 7.
                if (showType != ShowType.FIX) {
                    mReward = (int) Float.parseFloat((String) map.get("amount"));
                }
                if (isDebug()) Log.d(TAG, "userRewardVerified: reward = " + mReward);
            }

            @Override
            public void userOverQuota(AppLovinAd appLovinAd, Map map) {
                if (isDebug()) Log.d(TAG, "userOverQuota: ");
            }

            @Override
            public void userRewardRejected(AppLovinAd appLovinAd, Map map) {
                if (isDebug()) Log.d(TAG, "userRewardRejected: ");
            }

            @Override
            public void validationRequestFailed(AppLovinAd appLovinAd, int i) {
                if (isDebug()) Log.d(TAG, "validationRequestFailed: ");
                // Clearing the amount makes adHidden pay nothing for this view.
                mReward = 0;
            }

            @Override
            public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
                if (isDebug()) Log.d(TAG, "userDeclinedToViewAd: ");
            }
        };

        mAdDisplayListener = new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                if (isDebug()) Log.d(TAG, "adDisplayed: ");
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                // This check runs before the switch, so a SPIN also needs a coin listener and a
                // non-zero verified amount; the next ad is still preloaded on this path.
                if (getRewardListener() == null || mReward == 0) {
                    myIncent.preload(mAdLoadListener);
                    return;
                }
                switch (showType) {
                    case STANDARD:
                        if (getRewardListener() != null)
                            getRewardListener().onEarnedCoinsNoDialog(mReward);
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
                            // DOUBLE pays twice the verified amount, so 25 becomes 50.
                            getRewardListener().onEarnedCoinsNoDialog(mReward * 2);
                            mReward = 0;
                        }
                        break;
                    }
                }
                // Resets the reward and the type and preloads, so the next show starts from
                // STANDARD with a fresh ad and pays only what it earns itself.
                mReward = 0;
                showType = ShowType.STANDARD;
                myIncent.preload(mAdLoadListener);
            }
        };
    }

    public void init(Activity activity) {
        isInited = true;

        mActivity = new WeakReference<>(activity);
        initListeners();

        AppLovinSdkSettings settings = new AppLovinSdkSettings();
        // Test ads are enabled in the settings before the SDK is initialized.
        settings.setTestAdsEnabled(true);
        AppLovinSdk.getInstance(settings, activity).initializeSdk();

        // Created after initializeSdk; isAvailable, show and the listeners all dereference
        // myIncent, so init has to run first.
        myIncent = AppLovinIncentivizedInterstitial.create(activity);
        myIncent.preload(mAdLoadListener);
    }

    public void setWeakReference(WeakReference<Activity> activity) {
        this.mActivity = activity;
    }

    public boolean isAvailable() {
        // For example, after 21 standard shows mCounter is 21, so this returns false even when an
        // ad is ready.
        return mCounter <= 20 && myIncent.isAdReadyToDisplay();
    }

    public void setRouletteRewardListener(RouletteRewardListener rewardSpinListener) {
        mRouletteRewardListener = rewardSpinListener;
    }

    public void show() {
        if (isAvailable()) {
            // No video playback listener is passed, so only reward and display events come back.
            myIncent.show(mActivity.get(), mAdRewardListener, null, mAdDisplayListener);
        }
    }

    @Override
    public void standardShow() {
        if (isAvailable()) {
            show();
            showType = ShowType.STANDARD;
            // Only standard shows raise the counter; spin shows leave it unchanged.
            mCounter++;
        }
    }

    @Override
    public void spinRewardShow() {
        if (isAvailable()) {
            // showType is set before the ad starts, so adHidden sees SPIN.
            showType = ShowType.SPIN;
            show();
        }
    }
}
