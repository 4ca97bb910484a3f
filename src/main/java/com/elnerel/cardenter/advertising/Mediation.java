/*
 * Drives rewarded-video and interstitial ads through the IronSource SDK for one activity, which it
 * holds only weakly. init must run first: it stores the activity, registers the SDK listeners,
 * starts the SDK with the key and requests the first interstitial. spinRewardShow and standardShow
 * record a ShowType before showing a video, and the reward callback reads it to pay out either a
 * roulette spin or coins. onResume and onPause pass the activity's lifecycle on to the SDK.
 */
package com.elnerel.cardenter.advertising;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elnerel.cardenter.R;
import com.elnerel.cardenter.advertising.base.BaseVideoAdvertising;
import com.elnerel.cardenter.advertising.video.AppNextVideo;
import com.elnerel.cardenter.util.Toaster;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.lang.ref.WeakReference;

public class Mediation extends BaseVideoAdvertising {

    /**
     * Weak so the activity can be collected while this object lives on; each use goes through
     * get(), which returns null once that has happened.
     */
    private WeakReference<Activity> mActivity;

    /**
     * App key passed to IronSource.init; fixed at construction.
     */
    private final String key;
    public Mediation(Context context, String key) {
        super(context);
        this.key = key;
    }

    /**
     * Must come before onResume, onPause and runUi, since those dereference mActivity, which stays
     * null until this method or setActivityWeakReference sets it.
     */
    public void init(Activity activity) {
        this.setDebug(true);

        mActivity = new WeakReference<>(activity);

        // Listeners go in before the SDK starts and before the first interstitial load, so that
        // load's ready or failed result reaches them.
        initListeners();

        IronSource.setAdaptersDebug(true);
        IronSource.init(mActivity.get(), key);

        // Requests the first interstitial; the listener below keeps one coming by loading again
        // after a failure and after an ad opens.
        IronSource.loadInterstitial();

        // Checks the SDK and adapter setup for this activity; its findings only go to the log.
        IntegrationHelper.validateIntegration(activity);
    }

    private void initListeners() {
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdOpened() {
                Log.d(TAG, "onRewardedVideoAdOpened: ");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.d(TAG, "onRewardedVideoAdClosed: ");
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
                Log.d(TAG, "onRewardedVideoAvailabilityChanged: available " + available);
            }

            @Override
            public void onRewardedVideoAdStarted() {
                Log.d(TAG, "onRewardedVideoAdStarted: ");
            }

            @Override
            public void onRewardedVideoAdEnded() {
                Log.d(TAG, "onRewardedVideoAdEnded: ");
            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                Log.d(TAG, "onRewardedVideoAdRewarded: ");
                // With a null placement no reward is delivered at all, only the first log line is
                // written.
                if (placement != null) {
                    Log.d(TAG, "onRewardedVideoAdRewarded: Name = " + placement.getPlacementName());

                    final String name = placement.getRewardName();
                    // amount is used only for coins; a spin reward ignores it.
                    final int amount = placement.getRewardAmount();

                    // showType is whatever the latest spinRewardShow or standardShow set, so the
                    // reward follows the show that was started. It goes through the main looper,
                    // which outlives the activity.
                    if (showType == ShowType.SPIN) {
                        if (rouletteRewardListener != null)
                            new Handler(Looper.getMainLooper()).post(() -> rouletteRewardListener.onEarnedSpin());
                    } else {
                        if (getRewardListener() != null)
                            new Handler(Looper.getMainLooper()).post(() -> getRewardListener().onEarnedCoinsNoDialog(amount));
                    }

                    Log.d(TAG, "onRewardedVideoAdRewarded: Name = " + name + " Reward Amount = " + amount);
                }
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                Log.d(TAG, "onRewardedVideoAdShowFailed: " + ironSourceError.getErrorMessage());
                // Tells the user the video could not be shown; runUi skips this when the activity
                // has been collected.
                runUi(() -> Toaster.printToast(mActivity.get(), mActivity.get().getString(R.string.content_error_toast), Toaster.ToastType.INFO));
            }
        });

        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                Log.d(TAG, "onInterstitialAdReady: ");
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                Log.d(TAG, "onInterstitialAdLoadFailed: ");
                // Requests another interstitial straight away, so a failed load is followed by a
                // new attempt.
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdOpened() {
                Log.d(TAG, "onInterstitialAdOpened: ");
                // Once an interstitial opens, a fresh one is requested unless one is already
                // ready, so the next show has an ad.
                final boolean readyInterstitial = IronSource.isInterstitialReady();
                if (!readyInterstitial)
                    IronSource.loadInterstitial();
                Log.d(TAG, "onInterstitialAdOpened: Ready Interstitial = " + readyInterstitial);
            }

            @Override
            public void onInterstitialAdClosed() {
                Log.d(TAG, "onInterstitialAdClosed: ");
                // mInterstitialListener may be unset; closing is reported only when it is set.
                if (mInterstitialListener != null)
                    mInterstitialListener.onClose();
                final boolean readyInterstitial = IronSource.isInterstitialReady();
                Log.d(TAG, "onInterstitialAdClosed: Ready Interstitial = " + readyInterstitial);
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                Log.d(TAG, "onInterstitialAdShowSucceeded: ");
                final boolean readyInterstitial = IronSource.isInterstitialReady();
                Log.d(TAG, "onInterstitialAdShowSucceeded: Ready Interstitial = " + readyInterstitial);
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                Log.d(TAG, "onInterstitialAdShowFailed: " + ironSourceError);
                final boolean readyInterstitial = IronSource.isInterstitialReady();
                Log.d(TAG, "onInterstitialAdShowFailed: Ready Interstitial = " + readyInterstitial);
            }

            @Override
            public void onInterstitialAdClicked() {
                Log.d(TAG, "onInterstitialAdClicked: ");
            }
        });

        // init calls setDebug(true) before this runs, so the SDK's own log lines are forwarded to
        // logcat under TAG.
        if (isDebug())
            IronSource.setLogListener((tag, message, level) -> Log.d(TAG, "onLog: " + message + " int " + level));
    }

    public void setActivityWeakReference(WeakReference<Activity> activityWeakReference) {
        mActivity = activityWeakReference;
    }

    /**
     * Posts to the activity's UI thread; drops the runnable when the weak reference is empty.
     */
    private void runUi(Runnable runnable) {
        if (mActivity.get() != null)
            mActivity.get().runOnUiThread(runnable);
    }

    /**
     * True when IronSource has a rewarded video ready; callers can check this before
     * spinRewardShow or standardShow.
     */
    public boolean isAvailable() {
        return IronSource.isRewardedVideoAvailable();
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(mActivity.get());
    }

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(mActivity.get());
    }

    /**
     * Receives spin rewards, posted to the main thread from onRewardedVideoAdRewarded.
     */
    RouletteRewardListener rouletteRewardListener;

    public void setRouletteRewardListener(RouletteRewardListener rouletteRewardListener) {
        this.rouletteRewardListener = rouletteRewardListener;
    }

    /**
     * Marks the pending reward as a spin before showing; if the user earns it, onEarnedSpin is
     * posted.
     */
    @Override
    public void spinRewardShow() {
        showType = ShowType.SPIN;
        IronSource.showRewardedVideo();
    }

    /**
     * Marks the pending reward as coins; the placement's reward amount goes to
     * onEarnedCoinsNoDialog.
     */
    @Override
    public void standardShow() {
        showType = ShowType.STANDARD;
        IronSource.showRewardedVideo();
    }

    /**
     * Shows a named placement and leaves showType as it was, so a reward here is routed by
     * whichever show ran last.
     */
    public void testShow(String placement) {
        Log.d(TAG, "testShow: placement = " + placement);
        IronSource.showRewardedVideo(placement);
    }

    /**
     * Told only of interstitial close events.
     */
    AppNextVideo.InterstitialCallbacks mInterstitialListener;
}
