/*
 * Base for the offerwall wrappers. It holds the context given at construction and a per-instance
 * debug flag that gates the lifecycle logs. The reward listener is kept in a static field, so
 * setting it on any instance changes where every subclass reports coins. Subclasses override the
 * lifecycle hooks, call super first to keep the debug log, and set isInited in their own init.
 */
package com.elnerel.cardenter.advertising.base;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.elnerel.cardenter.advertising.RewardListener;

public abstract class BaseAdvertising {
    /**
     * The runtime class name is used, so the logs name the subclass rather than this base.
     */
    protected final String TAG = this.getClass().getName();
    protected boolean isInited = false;
    private Context mContext;
    private boolean mDebugStatus = false;
    private static RewardListener mRewardListener;

    public BaseAdvertising(Context context) {
        this.mContext = context;
    }

    protected boolean isDebug() {
        return this.mDebugStatus;
    }

    protected void setDebug(boolean debugStatus) {
        this.mDebugStatus = debugStatus;
    }

    // The reward listener is shared by all advertising instances
    public void setRewardListener(RewardListener rewardListener) {
        BaseAdvertising.mRewardListener = rewardListener;
    }

    protected RewardListener getRewardListener() {
        return mRewardListener;
    }

    public Context getContext() {
        return this.mContext;
    }

    protected String getUserID() {
        // Every subclass shown passes this value to its SDK as the user ID, and none of them
        // overrides it.
        return "";
    }

    public void onResume() {
        if(mDebugStatus)
            Log.d(TAG,"onResume: ");
    }

    public void onPause() {
        if(mDebugStatus)
            Log.d(TAG,"onPause: ");
    }

    public void onStop(Activity activity) {
        if(mDebugStatus)
            Log.d(TAG, "onStop: ");
    }

    public void onStart(Activity activity) {
        if(mDebugStatus)
            Log.d(TAG, "onStart: ");
    }
}
