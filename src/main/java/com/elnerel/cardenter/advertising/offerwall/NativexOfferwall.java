/*
 * Wraps an offerwall SDK that needs a session before it can fetch ads. init stores the activity
 * weakly and builds two listeners. Each onResume creates a session with the app key and registers
 * the reward listener, and a successful session then fetches an ad for the placement. show
 * displays the ad only once the SDK reports it ready, and redeemed rewards are summed into one
 * coin total for the shared reward listener.
 */
package com.elnerel.cardenter.advertising.offerwall;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.elnerel.cardenter.advertising.base.BaseAdvertising;
import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.business.reward.Reward;
import com.nativex.monetization.communication.RedeemRewardData;
import com.nativex.monetization.enums.NativeXAdPlacement;
import com.nativex.monetization.listeners.RewardListener;
import com.nativex.monetization.listeners.SessionListener;

import java.lang.ref.WeakReference;

public class NativexOfferwall extends BaseAdvertising {

    private String mAppKey;
    private NativeXAdPlacement mAdPlacement;
    private SessionListener   mSessionListener;
    /**
     * This is the SDK's RewardListener type, not the app's type of the same name used by the base
     * class; it forwards its total to that base listener.
     */
    private RewardListener    mRewardListener;
    private WeakReference<Activity> mActivity;


    public NativexOfferwall(Context context, String appKey, NativeXAdPlacement adPlacement) {
        super(context);
        this.mAppKey = appKey;
        this.mAdPlacement = adPlacement;
        setDebug(true);
    }

    public void init(Activity activity) {
        isInited = true;
        this.mActivity = new WeakReference<Activity>(activity);
        initListeners();
    }

    private void initListeners() {
        mSessionListener = new SessionListener() {
            @Override
            public void createSessionCompleted(boolean isSuccess, boolean isFirstFetchReward, String errorString) {
                // A failed session only logs, even with debug off, and nothing retries until the
                // next onResume creates a new session.
                if(isSuccess) {
                    MonetizationManager.fetchAd(mActivity.get(),mAdPlacement,null);
                } else {
                    Log.d(TAG,": error");
                }
            }
        };
        mRewardListener = new RewardListener() {
            @Override
            public void onRedeem(RedeemRewardData redeemRewardData) {
                // For example, rewards of 20 and 30 give a total of 50; a total of zero is still
                // reported.
                Reward[] rewards = redeemRewardData.getRewards();
                int total = 0;
                for (Reward reward : rewards) {
                    total+=reward.getAmount();
                }
                getRewardListener().onEarnedCoinsDialog(total);
            }
        };
    }


    public boolean isAvailable() {
        // Readiness comes from the SDK for this placement, not from any state held in this class.
        return MonetizationManager.isAdReady(mAdPlacement);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A session is created and the reward listener is set again on every resume; both rely on
        // the activity and listeners that init built.
        MonetizationManager.createSession(mActivity.get(), mAppKey, mSessionListener);
        MonetizationManager.setRewardListener(mRewardListener);

    }

    public void show() {
        if(isAvailable()) {
            MonetizationManager.showReadyAd(mActivity.get(),mAdPlacement,null);
        }
    }

    public void setWeakReference(WeakReference<Activity> mActivity) {
        this.mActivity = mActivity;
    }
}
