/*
 * Stand-in for the Fyber SDK's virtual currency requester (not served here): a request answers the
 * coins earned since the last request, posted to the main looper. Nothing is earned unless a test
 * calls addEarnedCoins.
 */
package com.fyber.requesters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fyber.currency.VirtualCurrencyResponse;

public class VirtualCurrencyRequester {

    private static double earnedCoins;

    private final VirtualCurrencyCallback callback;

    private VirtualCurrencyRequester(VirtualCurrencyCallback callback) {
        this.callback = callback;
    }

    public static VirtualCurrencyRequester create(VirtualCurrencyCallback callback) {
        return new VirtualCurrencyRequester(callback);
    }

    /** Coins that the user earned on the offer wall, as the Fyber server would count them. */
    public static synchronized void addEarnedCoins(double coins) {
        earnedCoins += coins;
    }

    /**
     * Sends no server request, so onError and onRequestError never come, unlike Fyber, where a
     * failed request reports through them.
     */
    public void request(Context context) {
        final double delta;
        synchronized (VirtualCurrencyRequester.class) {
            delta = earnedCoins;
            earnedCoins = 0;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(new VirtualCurrencyResponse(delta)));
    }
}
