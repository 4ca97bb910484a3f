/*
 * Stand-in for the Appnext SDK's full-screen ad (not served here), in the manner of its test mode:
 * a load fills at once and showing plays the ad, each callback posted to the main looper.
 */
package com.appnext.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class Ad {

    private boolean loading;
    private boolean loaded;
    private OnAdLoaded onAdLoaded;
    private OnAdError onAdError;
    private OnAdClosed onAdClosed;

    /**
     * Context and placement ID are ignored.
     */
    protected Ad(Context context, String placementId) {
    }

    public synchronized void loadAd() {
        if (loading || loaded) return;
        loading = true;
        post(() -> {
            synchronized (this) {
                loading = false;
                loaded = true;
            }
            if (onAdLoaded != null) onAdLoaded.adLoaded();
        });
    }

    public synchronized boolean isAdLoaded() {
        return loaded;
    }

    public synchronized void showAd() {
        if (!loaded) {
            post(() -> {
                if (onAdError != null) onAdError.adError("Ad not ready");
            });
            return;
        }
        loaded = false;
        // Opens no screen: onPlayed and the close callback run together in one posted task,
        // whereas Appnext shows the ad in its own activity until the user closes it.
        post(() -> {
            onPlayed();
            if (onAdClosed != null) onAdClosed.onAdClosed();
        });
    }

    /** What the ad does between opening and closing. */
    protected void onPlayed() {
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        onAdLoaded = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        onAdError = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        onAdClosed = callback;
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public interface OnAdLoaded {
        void adLoaded();
    }

    public interface OnAdError {
        void adError(String error);
    }

    public interface OnAdClosed {
        void onAdClosed();
    }
}
