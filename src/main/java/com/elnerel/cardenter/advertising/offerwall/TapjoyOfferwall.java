/*
 * Wraps an offerwall SDK that works through a connection, a named placement and a currency
 * balance. init keeps the activity weakly, builds the listeners and connects unless the SDK is
 * already connected. A successful connect creates the placement and requests its content, and a
 * failed connect retries. On each resume after init, while connected, the whole currency balance
 * is fetched and spent, and the spent amount is shown as earned coins. show displays ready content
 * and at once requests more, and the start and stop hooks pass the activity to the SDK.
 */
package com.elnerel.cardenter.advertising.offerwall;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elnerel.cardenter.advertising.base.BaseAdvertising;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJSpendCurrencyListener;
import com.tapjoy.Tapjoy;

import java.lang.ref.WeakReference;
import java.util.Hashtable;

public class TapjoyOfferwall extends BaseAdvertising {

    private String mSdkKey;
    private TJPlacement mTJPlacement;

    /**
     * Connect options, filled in by init and reused unchanged by every retry.
     */
    private Hashtable<String,Object> mConnectFlags = new Hashtable<>();
    private TJConnectListener mTJConnectListener;
    private TJGetCurrencyBalanceListener mTJGetCurrencyBalanceListener;
    private WeakReference<Activity> mActivity;
    /**
     * The name passed to getPlacement when a connect succeeds.
     */
    private String mPlacementName;

    /**
     * This passes a null context to the base class, and init uses the activity to connect with the
     * SDK key.
     */
    protected TapjoyOfferwall(String sdkKey) {
        super(null);
        mSdkKey = sdkKey;
    }

    private void initListeners() {
        mTJConnectListener = new TJConnectListener() {
            @Override
            public void onConnectSuccess()
            {
                // A new placement is built on each successful connect and replaces any earlier
                // one; isAvailable stays false until its content is ready.
                mTJPlacement = Tapjoy.getPlacement(mPlacementName, new TJPlacementListener() {
                    @Override
                    public void onRequestSuccess(TJPlacement tjPlacement) {
                        Log.d(TAG,"onRequestSuccess: ");
                    }

                    @Override
                    public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
                        Log.d(TAG,"onRequestFailure: " + tjError.message);
                    }

                    @Override
                    public void onContentReady(TJPlacement tjPlacement) {
                        Log.d(TAG,"onContentReady: ");
                    }

                    @Override
                    public void onContentShow(TJPlacement tjPlacement) {
                        Log.d(TAG,"onContentShow: ");
                    }

                    @Override
                    public void onContentDismiss(TJPlacement tjPlacement) {
                        Log.d(TAG,"onContentDismiss: ");
                    }

                    @Override
                    public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s) {
                        Log.d(TAG,"onPurchaseRequest: ");
                    }

                    @Override
                    public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s, int i) {
                        if(isDebug())
                            Log.d(TAG,"onRewardRequest: ");
                    }
                });

                // Content is requested right after the placement is made, so it can be ready by
                // the time show is called.
                mTJPlacement.requestContent();
                if(isDebug())
                    Log.d(TAG,"onConnectSuccess: ");
            }

            // A failed connect retries at once with the same activity, key, flags and listener, with
            // no limit and no delay.
            @Override
            public void onConnectFailure()
            {
                // Retry connecting
                Tapjoy.connect(mActivity.get(), mSdkKey, mConnectFlags, mTJConnectListener);
                if(isDebug())
                    Log.d(TAG,"onConnectFailure: ");
            }
        };
        mTJGetCurrencyBalanceListener = new TJGetCurrencyBalanceListener() {
            @Override
            public void onGetCurrencyBalanceResponse(String currencyName, final int balance) {
                // Spend the whole balance and report it as earned coins
                Tapjoy.spendCurrency(balance, new TJSpendCurrencyListener() {
                    @Override
                    public void onSpendCurrencyResponse(String s, int remaining) {
                        // A zero balance still goes through spendCurrency but opens no dialog.
                        if(balance!=0 && getRewardListener()!=null) {
                            // The dialog is posted to the main looper, which outlives the held
                            // activity, rather than opened directly from the SDK callback.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    getRewardListener().onEarnedCoinsDialog(balance);
                                }
                            });
                        }
                        if(isDebug())
                            Log.d(TAG,"onSpendCurrencyResponse: ");
                    }
                    @Override
                    public void onSpendCurrencyResponseFailure(String error) {
                        if(isDebug())
                            Log.d(TAG,"onSpendCurrencyResponseFailure: "+error);
                    }
                });
                if(isDebug())
                    Log.d(TAG,"onGetCurrencyBalanceResponse: ");

            }

            @Override
            public void onGetCurrencyBalanceResponseFailure(String error) {
                if(isDebug())
                    Log.d(TAG,"onGetCurrencyBalanceResponseFailure: "+error);

            }
        };

    }

    public void init(Activity activity)
    {
        this.mActivity = new WeakReference<Activity>(activity);
        isInited = true;
        initListeners();

        // Logging is turned off, and the base user ID is passed as the user option.
        mConnectFlags.put("TJC_OPTION_ENABLE_LOGGING", "false");
        mConnectFlags.put("TJC_OPTION_USER_ID", getUserID());
        // When the SDK is already connected no connect is made, so onConnectSuccess does not run
        // and this instance creates no placement.
        if(!Tapjoy.isConnected())
        {
            Tapjoy.connect(mActivity.get(), mSdkKey, mConnectFlags, mTJConnectListener);
        }
    }

    public boolean isAvailable() {
        return (mTJPlacement != null && mTJPlacement.isContentReady());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both conditions are needed: before init the balance listener is null, and while
        // disconnected the SDK calls are skipped.
        if(isInited && Tapjoy.isConnected()) {
            Tapjoy.getCurrencyBalance(mTJGetCurrencyBalanceListener);
        }
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        if(isInited && Tapjoy.isConnected()) {
            // The activity passed in is the one forwarded here, not the one held weakly since
            // init.
            Tapjoy.onActivityStart(activity);
        }

    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        if(isInited && Tapjoy.isConnected()) {
            Tapjoy.onActivityStop(activity);
        }
    }

    public void show() {
        if(isAvailable()) {
            mTJPlacement.showContent();
            // A new content request follows each show, so the placement can have content for the
            // next one.
            mTJPlacement.requestContent();
        }
    }
}
