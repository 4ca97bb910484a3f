/*
 * Wraps one rewarded video ad: loadVideo asks the requester for an ad, and the callback keeps the
 * returned launch intent or clears it on no fill or error. Both show methods check availability,
 * record the show type and then launch the kept intent from the activity in the weak reference.
 * The intent is used once and cleared after launch. The activity's result data must be passed to
 * getRewardVideoResult, which pays according to the recorded show type. setWeakReference must be
 * called before any show.
 */
package com.elnerel.cardenter.advertising.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.elnerel.cardenter.advertising.RouletteRewardListener;
import com.elnerel.cardenter.advertising.base.BaseVideoAdvertising;
import com.fyber.ads.AdFormat;
import com.fyber.ads.videos.RewardedVideoActivity;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.RewardedVideoRequester;

import java.lang.ref.WeakReference;

public class FyberVideo extends BaseVideoAdvertising {
    /**
     * Notified instead of the coin listener when a spin show finishes; may stay null, in which
     * case a finished spin video pays nothing.
     */
    RouletteRewardListener rouletteRewardListener;
    /**
     * Launch intent of the ad ready to play, or null when none is ready; written only by the
     * request callback and by showVideo.
     */
    private Intent rewardedVideoIntent = null;
    private RequestCallback requestCallback;
    private int defaultReward;
    /**
     * Activity that launches the video; it must be set before standardShow or spinRewardShow.
     */
    private WeakReference<Activity> mWeakReference;


    public FyberVideo(Context context, int defaultReward) {
        super(context);
        this.defaultReward = defaultReward;
        initListeners();
    }


    private void initListeners() {
        requestCallback = new RequestCallback() {
            @Override
            public void onAdAvailable(Intent intent) {
                rewardedVideoIntent = intent;
                Log.d(TAG, "Offers are available");
            }

            @Override
            public void onAdNotAvailable(AdFormat adFormat) {
                rewardedVideoIntent = null;
                Log.d(TAG, "No ad available");
            }

            @Override
            public void onRequestError(RequestError requestError) {
                rewardedVideoIntent = null;
                Log.d(TAG, "Something went wrong with the request: " + requestError.getDescription());
            }
        };
    }

    private void loadVideo() {
        Log.d(TAG, "loadVideo: ");
        if (requestCallback != null) {
            // A kept ad is reused, so calling isAvailable several times does not ask for a new one
            // while one is ready.
            if (rewardedVideoIntent == null) {
                Log.d(TAG, "loadVideo: Load Start");
                RewardedVideoRequester.create(requestCallback).request(getContext());
            }

        }
    }

    private void showVideo() {

        if (rewardedVideoIntent != null) {
            //Start the rewarded video activity
            mWeakReference.get().startActivityForResult(rewardedVideoIntent, 888);
            // Cleared so the same ad is not started twice; the next isAvailable asks for a fresh
            // one.
            rewardedVideoIntent = null;
        }
    }

    /**
     * Pays only for a video watched to its end: a spin after a spin show, else defaultReward coins.
     */
    public void getRewardVideoResult(Intent data) {
        if (data == null || !RewardedVideoActivity.STATUS_FINISHED.equals(data.getStringExtra(RewardedVideoActivity.EXTRA_ENGAGEMENT_STATUS))) {
            return;
        }
        // showType was set by standardShow or spinRewardShow just before the launch, so it tells
        // which kind of reward was shown.
        if (showType == ShowType.SPIN) {
            if (rouletteRewardListener != null) rouletteRewardListener.onEarnedSpin();
        } else if (getRewardListener() != null) {
            getRewardListener().onEarnedCoinsNoDialog(defaultReward);
        }
    }

    public void init() {
        loadVideo();
    }

    public boolean isAvailable() {

        loadVideo();
        // Reports only what is kept at this moment; a request started by loadVideo fills the field
        // only when its callback runs.
        return (rewardedVideoIntent != null);
    }

    public void setRouletteRewardListener(RouletteRewardListener rouletteRewardListener) {
        this.rouletteRewardListener = rouletteRewardListener;

    }

    public void setWeakReference(WeakReference<Activity> weakReference) {
        this.mWeakReference = weakReference;
    }

    @Override
    public void standardShow() {
        if (isAvailable()) {
            showType = ShowType.STANDARD;
            showVideo();
        }
    }

    @Override
    public void spinRewardShow() {
        if (isAvailable()) {
            showType = ShowType.SPIN;
            showVideo();
        }
    }
}
