/*
 * Stand-in for the Fyber SDK's offer wall requester (not served here): every request fills with
 * the Intent of the blank offer wall screen, posted to the main looper.
 */
package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fyber.ads.ofw.OfferWallActivity;

public class OfferWallRequester {

    private final RequestCallback callback;

    private OfferWallRequester(RequestCallback callback) {
        this.callback = callback;
    }

    public static OfferWallRequester create(RequestCallback callback) {
        return new OfferWallRequester(callback);
    }

    /**
     * Ignored, since the blank screen has nothing to redirect to.
     */
    public OfferWallRequester closeOnRedirect(boolean closeOnRedirect) {
        return this;
    }

    public void request(Context context) {
        final Intent intent = new Intent(context, OfferWallActivity.class);
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdAvailable(intent));
    }
}
