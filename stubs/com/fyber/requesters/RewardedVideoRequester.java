/*
 * Stand-in for the Fyber SDK's rewarded video requester (not served here), in the manner of its
 * test mode: every request fills with the Intent of the video screen, posted to the main looper.
 */
package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fyber.ads.videos.RewardedVideoActivity;

public class RewardedVideoRequester {

    private final RequestCallback callback;

    private RewardedVideoRequester(RequestCallback callback) {
        this.callback = callback;
    }

    public static RewardedVideoRequester create(RequestCallback callback) {
        return new RewardedVideoRequester(callback);
    }

    public void request(Context context) {
        final Intent intent = new Intent(context, RewardedVideoActivity.class);
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdAvailable(intent));
    }
}
