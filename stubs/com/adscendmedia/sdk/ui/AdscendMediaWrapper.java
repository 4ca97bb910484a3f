/*
 * Stand-in for the Adscend Media SDK (not served here): the completed offers that the server would
 * report since the last query, posted to the main looper. None are completed unless a test calls
 * addCompletedOffer.
 */
package com.adscendmedia.sdk.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.adscendmedia.sdk.util.CompletedOfferRequestListener;

import java.util.ArrayList;
import java.util.Map;

public class AdscendMediaWrapper {

    private static final ArrayList<Map<String, String>> completedOffers = new ArrayList<>();

    /** An offer that the user completed, as the Adscend server would report it. */
    public static synchronized void addCompletedOffer(Map<String, String> offer) {
        completedOffers.add(offer);
    }

    public static void getCompletedTransactions(Context context, String publisherId, String adwallId, String subId,
                                                final CompletedOfferRequestListener listener) {
        // Ignores all four IDs and sends no request, so onFailure never comes, unlike Adscend,
        // which asks its server and can fail.
        final ArrayList<Map<String, String>> offers;
        synchronized (AdscendMediaWrapper.class) {
            offers = new ArrayList<>(completedOffers);
            completedOffers.clear();
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(offers));
    }
}
