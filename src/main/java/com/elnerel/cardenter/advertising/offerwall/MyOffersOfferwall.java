/*
 * Wraps an offerwall SDK driven through the static MyManager. init registers a reward listener and
 * then initialises the manager with the app ID and the base user ID. Rewards arrive as a list
 * whose amounts are summed into one coin total for the shared reward listener. The pause and
 * resume hooks are forwarded to the manager only after init has set isInited.
 */
package com.elnerel.cardenter.advertising.offerwall;

import android.app.Activity;
import android.content.Context;

import com.air.lib.force.Models.MyReward;
import com.air.lib.force.MyListener;
import com.air.lib.force.MyManager;
import com.elnerel.cardenter.advertising.base.BaseAdvertising;

import java.lang.ref.WeakReference;
import java.util.List;

public class MyOffersOfferwall extends BaseAdvertising {
    private final String mAppID;
    private WeakReference<Activity> mWeakReference;

    public MyOffersOfferwall(Context context, String appID) {
        super(context);
        this.mAppID = appID;
        setDebug(true);
    }

    public void init() {
        isInited = true;
        // The listener is registered before MyManager.init, so it is already in place when the
        // manager starts.
        initListeners();
        MyManager.init(getContext(), mAppID, getUserID());
    }

    private void initListeners() {
        MyManager.setRewardListener(new MyListener() {
            @Override
            public void onRewarded(List list) {
                // An empty list reports nothing, but a non-empty list whose amounts total zero
                // still calls the listener with 0. For example, rewards of 10 and 5 report 15.
                if (!list.isEmpty()) {
                    int totalCoinsAmountDelta = 0;

                    // The raw list is cast without a check, so an element that is not a MyReward
                    // throws ClassCastException inside the loop.
                    for (MyReward reward : (List<MyReward>) list) {
                        totalCoinsAmountDelta += reward.amount;
                    }
                    if(getRewardListener()!=null) {
                        getRewardListener().onEarnedCoinsDialog(totalCoinsAmountDelta);
                    }
                }
            }
        });
    }

    public void show() {
        MyManager.showOfferWall();
    }

    public boolean isAvailable() {
        // Always true, whatever state the manager is in.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Before init the manager has not been initialised, so the lifecycle calls are not
        // forwarded.
        if(isInited){
            MyManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isInited){
            MyManager.onResume(getContext());
        }
    }

    public void setWeakReference(WeakReference<Activity> mWeakReference) {
        this.mWeakReference = mWeakReference;
    }
}
