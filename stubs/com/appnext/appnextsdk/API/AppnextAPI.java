/*
 * Stand-in for the Appnext native ads API (not served here), in the manner of its test mode:
 * loadAds answers one test ad (store rating storeRating, "4.5" unless a test sets another), posted
 * to the main looper; the reports of impressions, clicks and privacy taps go to the log under the
 * tag "AppnextAPI".
 */
package com.appnext.appnextsdk.API;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;

public class AppnextAPI {

    private static final String TAG = "AppnextAPI";

    public static String storeRating = "4.5";

    private final Context context;
    private AppnextAdListener adListener;

    /**
     * The placement ID is ignored, so every placement gets the same test ad.
     */
    public AppnextAPI(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(AppnextAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAds(AppnextAdRequest request) {
        final ArrayList<AppnextAd> ads = new ArrayList<>();
        ads.add(new AppnextAd("android.resource://" + context.getPackageName() + "/mipmap/ic_launcher",
                "Test Ad", "An ad of the Appnext test mode", "Install", storeRating, "10K+"));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdsLoaded(ads);
        });
    }

    public void adImpression(AppnextAd ad) {
        Log.i(TAG, "impression: " + ad.getAdTitle());
    }

    /**
     * Only logs, whereas Appnext opens the ad's store page on a click, so no other screen opens in
     * this stub.
     */
    public void adClicked(AppnextAd ad) {
        Log.i(TAG, "click: " + ad.getAdTitle());
    }

    public void privacyClicked(AppnextAd ad) {
        Log.i(TAG, "privacy: " + ad.getAdTitle());
    }

    public static abstract class AppnextAdListener {
        public abstract void onAdsLoaded(ArrayList<AppnextAd> ads);

        public abstract void onError(String error);
    }
}
