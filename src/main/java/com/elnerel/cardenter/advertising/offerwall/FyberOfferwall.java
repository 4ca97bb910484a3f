/*
 * Wraps an offerwall SDK whose offerwall is fetched as an Intent and whose earned currency is
 * polled. init keeps the activity in a weak reference and builds the request callback. Each
 * onResume then starts the SDK with the app ID and security token, requests a fresh offerwall
 * intent and, if a reward listener is set, asks for the coin delta. The callback stores the intent
 * in mOfferwallIntent, which isAvailable and show read, so nothing can be shown until a resume
 * after init has brought a successful response.
 */
package com.elnerel.cardenter.advertising.offerwall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.elnerel.cardenter.advertising.base.BaseAdvertising;
import com.fyber.Fyber;
import com.fyber.ads.AdFormat;
import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.currency.VirtualCurrencyResponse;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.VirtualCurrencyCallback;
import com.fyber.requesters.VirtualCurrencyRequester;

import java.lang.ref.WeakReference;

public class FyberOfferwall extends BaseAdvertising {
    private Intent mOfferwallIntent;
    private String mAppID;
    private final String mSecurityToken;
    private RequestCallback mRequestCallback;
    private WeakReference<Activity> mActivity;

    public FyberOfferwall(Context context, String appID, String securityToken) {
        super(context);
        // Debug logging is switched on for every instance of this class.
        setDebug(true);
        this.mAppID = appID;
        this.mSecurityToken= securityToken;
    }

    public void init(Activity activity) {
        // Calling init again replaces both the activity reference and the callback.
        isInited = true;
        this.mActivity = new WeakReference<Activity>(activity);
        initListeners();
    }

    private void initListeners() {
            this.mRequestCallback = new RequestCallback() {
                @Override
                public void onAdAvailable(Intent intent) {
                    // NEW_TASK is added because show starts the intent from getContext(), which
                    // need not be an activity.
                    FyberOfferwall.this.mOfferwallIntent =  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if(isDebug())
                        Log.d(TAG,"onAdAvailable: ");
                }
                @Override
                public void onAdNotAvailable(AdFormat adFormat) {
                    // Clearing the intent on either failure makes isAvailable false until a later
                    // request succeeds.
                    mOfferwallIntent = null;
                    if(isDebug())
                        Log.d(TAG,"onAdNotAvailable: ");
                }
                @Override
                public void onRequestError(RequestError requestError) {
                    mOfferwallIntent = null;
                    if(isDebug())
                        Log.d(TAG,"onRequestError: "+requestError);
                }
            };
    }

        private void requestReward() {
        VirtualCurrencyRequester.create(new VirtualCurrencyCallback() {
            @Override
            public void onError(VirtualCurrencyErrorResponse error) {
                if(isDebug())
                    Log.d(TAG,"onError: "+error);

            }
            @Override
            public void onRequestError(RequestError requestError) {
                if(isDebug())
                    Log.d(TAG,"onRequestError: "+requestError);
            }
            @Override
            public void onSuccess(VirtualCurrencyResponse virtualCurrencyResponse) {
                // The delta is cast to int, which drops any fraction; a zero delta does not open
                // the dialog.
                int total = (int) virtualCurrencyResponse.getDeltaOfCoins();
                if(total != 0 && getRewardListener()!=null)
                    getRewardListener().onEarnedCoinsDialog(total);
                if(isDebug())
                    Log.d(TAG,"onSuccess: ");
            }
        }).request(mActivity.get());
    }

    public void show() {
        if(isAvailable()) {
            getContext().startActivity(mOfferwallIntent);
        }
    }

    public boolean isAvailable() {
        return mOfferwallIntent != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The SDK is started on every resume with its own completion and reward notices turned
        // off, so rewards reach the user through the reward listener instead.
        Fyber.Settings settings = Fyber.with(mAppID, mActivity.get()).withSecurityToken(mSecurityToken).start();
        settings.notifyUserOnCompletion(false);
        settings.notifyUserOnReward(false);

        if(mRequestCallback!=null) {
            // The offerwall request uses the application context and sets closeOnRedirect(true). A
            // null callback means init has not run yet, so no request is made.
            OfferWallRequester.create(mRequestCallback).closeOnRedirect(true).request(getContext().getApplicationContext());
        }

        // Without a listener there is nowhere to report coins, so the currency request is skipped.
        if(getRewardListener()!=null) {
            requestReward();
        }
    }

    /**
     * This replaces the reference that init set.
     */
    public void setWeakReference(WeakReference<Activity> weakReference) {
        this.mActivity = weakReference;
    }
}
