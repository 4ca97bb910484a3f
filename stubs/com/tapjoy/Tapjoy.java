/*
 * Stand-in for the Tapjoy SDK (not served here). Nothing in the app opens TapjoyOfferwall, so this
 * only behaves plainly: connecting succeeds, the currency balance is 0, and callbacks are posted
 * to the main looper.
 */
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public class Tapjoy {

    private static boolean connected;
    private static int balance;

    /**
     * sdkKey and flags are ignored and onConnectFailure is never called, where Tapjoy connects to
     * its servers.
     */
    public static void connect(Context context, String sdkKey, Hashtable<String, Object> flags, final TJConnectListener listener) {
        post(() -> {
            connected = true;
            listener.onConnectSuccess();
        });
    }

    public static boolean isConnected() {
        return connected;
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(listener);
    }

    public static void getCurrencyBalance(final TJGetCurrencyBalanceListener listener) {
        post(() -> listener.onGetCurrencyBalanceResponse("Coins", balance));
    }

    public static void spendCurrency(final int amount, final TJSpendCurrencyListener listener) {
        post(() -> {
            if (amount > balance) {
                listener.onSpendCurrencyResponseFailure("Balance too low");
            } else {
                balance -= amount;
                listener.onSpendCurrencyResponse("Coins", balance);
            }
        });
    }

    /**
     * Empty here, where Tapjoy tracks sessions through these two calls.
     */
    public static void onActivityStart(Activity activity) {
    }

    public static void onActivityStop(Activity activity) {
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
