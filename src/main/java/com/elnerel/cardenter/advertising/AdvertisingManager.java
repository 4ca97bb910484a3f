/*
 * Keeps one set of video and offer-wall providers per application and routes every screen's ad
 * calls to them. getInstance builds the providers once. Each activity's onCreate then hands itself
 * over through setActivity, whose first call also inits them, and passes the lifecycle on through
 * onStart, onResume, onPause and onStop. The show methods walk the requested types in the caller's
 * order and check each type's Settings switch and its provider's availability. They show the first
 * type that passes; when none does, a toast reports the content error. The providers list and the
 * isInited flag are the state that all screens share.
 */
package com.elnerel.cardenter.advertising;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elnerel.cardenter.R;
import com.elnerel.cardenter.advertising.base.BaseAdvertising;
import com.elnerel.cardenter.advertising.base.BaseVideoAdvertising;
import com.elnerel.cardenter.advertising.offerwall.AdscendmediaOfferwall;
import com.elnerel.cardenter.advertising.offerwall.FyberOfferwall;
import com.elnerel.cardenter.advertising.offerwall.MyOffersOfferwall;
import com.elnerel.cardenter.advertising.offerwall.NativexOfferwall;
import com.elnerel.cardenter.advertising.video.AdColonyVideo;
import com.elnerel.cardenter.advertising.video.AppLovinVideo;
import com.elnerel.cardenter.advertising.video.AppNextVideo;
import com.elnerel.cardenter.advertising.video.FyberVideo;
import com.elnerel.cardenter.util.Settings;
import com.elnerel.cardenter.util.Toaster;
import com.nativex.monetization.enums.NativeXAdPlacement;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

/**
 * The app's one entry to its ad providers: it creates them once, inits them with the first
 * activity, hands each later activity to them and picks the provider that shows an ad.
 */
public class AdvertisingManager {

    public enum TypeVideo {
        APP_LOVIN,
        AD_COLONY,
        APP_NEXT,
        FYBER,
        MEDIATION,
        VUNGLE
    }

    public enum TypeOfferwall {
        FYBER,
        NATIVE_X,
        ADSCENDMEDIA,
        MY_OFFERS
    }

    public enum TypeInterstitial {
        APP_NEXT
    }

    private static final String AD_COLONY_APP_ID = "adcolony-app-id";
    private static final String AD_COLONY_ZONE_ID = "adcolony-zone-id";
    private static final String APP_NEXT_VIDEO_PLACEMENT_ID = "appnext-video-placement-id";
    private static final String APP_NEXT_INTERSTITIAL_PLACEMENT_ID = "appnext-interstitial-placement-id";
    private static final String MEDIATION_APP_KEY = "ironsource-app-key";
    private static final String FYBER_APP_ID = "fyber-app-id";
    private static final String FYBER_SECURITY_TOKEN = "fyber-security-token";
    private static final String NATIVE_X_APP_KEY = "nativex-app-key";
    private static final String ADSCENDMEDIA_PUBLISHER_ID = "adscend-publisher-id";
    private static final String ADSCENDMEDIA_ADWALL_ID = "adscend-adwall-id";
    private static final String MY_OFFERS_APP_ID = "myoffers-app-id";
    /**
     * Coins for one finished AppNext or Fyber video; the tests expect a finished Fyber video to
     * pay exactly this.
     */
    private static final int DEFAULT_VIDEO_REWARD = 10;

    /**
     * Only getInstance writes this, and it replaces the manager rather than updating it when the
     * application context changes.
     */
    private static AdvertisingManager instance;

    private final Context context;

    private final AppLovinVideo appLovinVideo;
    private final AdColonyVideo adColonyVideo;
    private final AppNextVideo appNextVideo;
    private final FyberVideo fyberVideo;
    private final Mediation mediation;
    private final FyberOfferwall fyberOfferwall;
    private final NativexOfferwall nativexOfferwall;
    private final AdscendmediaOfferwall adscendmediaOfferwall;
    private final MyOffersOfferwall myOffersOfferwall;
    /**
     * Every provider sits in one list, so the lifecycle methods need one loop each, and the list's
     * order is the order in which providers get each lifecycle call.
     */
    private final List<BaseAdvertising> providers;

    /**
     * Guards setActivity so the providers' init runs once for this manager; a manager built by
     * getInstance starts again at false.
     */
    private boolean isInited = false;

    /**
     * getInstance passes the application context, so no provider built here holds an activity;
     * activities reach them only through the weak references that setActivity hands out.
     */
    private AdvertisingManager(Context context) {
        this.context = context;

        appLovinVideo = new AppLovinVideo(context);
        adColonyVideo = new AdColonyVideo(context, AD_COLONY_APP_ID, AD_COLONY_ZONE_ID);
        appNextVideo = new AppNextVideo(context, APP_NEXT_VIDEO_PLACEMENT_ID, APP_NEXT_INTERSTITIAL_PLACEMENT_ID, DEFAULT_VIDEO_REWARD);
        fyberVideo = new FyberVideo(context, DEFAULT_VIDEO_REWARD);
        mediation = new Mediation(context, MEDIATION_APP_KEY);
        fyberOfferwall = new FyberOfferwall(context, FYBER_APP_ID, FYBER_SECURITY_TOKEN);
        nativexOfferwall = new NativexOfferwall(context, NATIVE_X_APP_KEY, NativeXAdPlacement.OFFER_WALL);
        adscendmediaOfferwall = new AdscendmediaOfferwall(context, ADSCENDMEDIA_PUBLISHER_ID, ADSCENDMEDIA_ADWALL_ID);
        myOffersOfferwall = new MyOffersOfferwall(context, MY_OFFERS_APP_ID);

        // Arrays.asList gives a fixed-size list. A new provider needs its field, its construction
        // above and an entry here, or it misses every lifecycle call.
        providers = Arrays.asList(appLovinVideo, adColonyVideo, appNextVideo, fyberVideo, mediation,
                fyberOfferwall, nativexOfferwall, adscendmediaOfferwall, myOffersOfferwall);
    }

    /**
     * The manager of the running application; a new application (a new process) gets a new one.
     */
    public static AdvertisingManager getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        // The check compares references. Within one process the application context is the same
        // object and the manager is reused. A different application object, as each Robolectric
        // test gets, builds a fresh manager whose providers the next setActivity inits again.
        if (instance == null || instance.context != applicationContext) {
            instance = new AdvertisingManager(applicationContext);
        }
        return instance;
    }

    /**
     * Hands the activity to every provider. The first one also inits them.
     */
    public void setActivity(Activity activity) {
        // One weak reference is shared by all providers, so none of them keeps a finished activity
        // from being collected; its get() can return null once that activity is gone.
        WeakReference<Activity> activityReference = new WeakReference<>(activity);
        appLovinVideo.setWeakReference(activityReference);
        adColonyVideo.setWeakReference(activityReference);
        appNextVideo.setWeakReference(activityReference);
        fyberVideo.setWeakReference(activityReference);
        mediation.setActivityWeakReference(activityReference);
        fyberOfferwall.setWeakReference(activityReference);
        nativexOfferwall.setWeakReference(activityReference);
        adscendmediaOfferwall.setWeakReference(activityReference);
        myOffersOfferwall.setWeakReference(activityReference);

        // The flag is set before the init calls, so the activity that arrives first is the one
        // every provider inits with. The Fyber video and the Adscend and MyOffers walls init
        // without an activity.
        if (!isInited) {
            isInited = true;
            appLovinVideo.init(activity);
            adColonyVideo.init(activity);
            appNextVideo.init(activity);
            fyberVideo.init();
            mediation.init(activity);
            fyberOfferwall.init(activity);
            nativexOfferwall.init(activity);
            adscendmediaOfferwall.init();
            myOffersOfferwall.init();
        }
    }

    /**
     * The listener is shared by all providers through BaseAdvertising.
     */
    public void setRewardListener(RewardListener rewardListener) {
        appLovinVideo.setRewardListener(rewardListener);
    }

    /**
     * Only the five video providers get the roulette listener; the offer walls never receive it.
     */
    public void setRouletteRewardListener(RouletteRewardListener rouletteRewardListener) {
        appLovinVideo.setRouletteRewardListener(rouletteRewardListener);
        adColonyVideo.setRouletteRewardListener(rouletteRewardListener);
        appNextVideo.setRouletteRewardListener(rouletteRewardListener);
        fyberVideo.setRouletteRewardListener(rouletteRewardListener);
        mediation.setRouletteRewardListener(rouletteRewardListener);
    }

    /**
     * Example: with types APP_LOVIN, FYBER and AppLovin switched off in Settings, the Fyber video
     * plays if fyberVideo.isAvailable() is true; otherwise the content error toast appears.
     */
    public void showStandartRewardVideo(TypeVideo... types) {
        BaseVideoAdvertising video = getAvailableVideo(types);
        if (video != null) {
            video.standardShow();
        } else {
            showContentError();
        }
    }

    /**
     * Picks the provider the same way as showStandartRewardVideo but calls spinRewardShow; in the
     * tests that reward is a free spin, not coins.
     */
    public void showSpinRewardVideo(TypeVideo... types) {
        BaseVideoAdvertising video = getAvailableVideo(types);
        if (video != null) {
            video.spinRewardShow();
        } else {
            showContentError();
        }
    }

    /**
     * The first of the types, in their order, whose provider is enabled and has a video; null when
     * none has. VUNGLE has no provider.
     */
    private BaseVideoAdvertising getAvailableVideo(TypeVideo... types) {
        // With no types the loop is skipped and null comes back, which both show methods turn into
        // the content error toast.
        for (TypeVideo type : types) {
            // VUNGLE matches no case and falls through to the next type, so it is skipped instead
            // of ending the search.
            switch (type) {
                case APP_LOVIN:
                    if (Settings.isAppLovinEnable() && appLovinVideo.isAvailable()) return appLovinVideo;
                    break;
                case AD_COLONY:
                    if (Settings.isAdColonyEnable() && adColonyVideo.isAvailable()) return adColonyVideo;
                    break;
                case APP_NEXT:
                    if (Settings.isAppNextEnable() && appNextVideo.isAvailable()) return appNextVideo;
                    break;
                case FYBER:
                    if (Settings.isFyberVideoEnable() && fyberVideo.isAvailable()) return fyberVideo;
                    break;
                case MEDIATION:
                    if (Settings.isMediationEnable() && mediation.isAvailable()) return mediation;
                    break;
            }
        }
        return null;
    }

    /**
     * Unlike the videos, the offer walls have no Settings switch, so only isAvailable decides. A
     * null type throws NullPointerException at the switch.
     */
    public void showOfferwall(TypeOfferwall type) {
        switch (type) {
            case FYBER:
                if (fyberOfferwall.isAvailable()) {
                    fyberOfferwall.show();
                    return;
                }
                break;
            case NATIVE_X:
                if (nativexOfferwall.isAvailable()) {
                    nativexOfferwall.show();
                    return;
                }
                break;
            case ADSCENDMEDIA:
                if (adscendmediaOfferwall.isAvailable()) {
                    adscendmediaOfferwall.show();
                    return;
                }
                break;
            case MY_OFFERS:
                if (myOffersOfferwall.isAvailable()) {
                    myOffersOfferwall.show();
                    return;
                }
                break;
        }
        // Reached only when the chosen wall is unavailable, because every successful show returns
        // first.
        showContentError();
    }

    /**
     * Without an interstitial to show, the callback runs at once, so the caller's follow-up still
     * happens.
     */
    public void showInterstitial(AppNextVideo.InterstitialCallbacks callbacks, TypeInterstitial type) {
        // Any other type, a switched-off AppNext or a missing interstitial leads to onClose; with
        // null callbacks nothing happens at all.
        if (type == TypeInterstitial.APP_NEXT && Settings.isAppNextEnable() && appNextVideo.isAvailableInterstitial()) {
            appNextVideo.showInterstitial(callbacks);
        } else if (callbacks != null) {
            callbacks.onClose();
        }
    }

    /**
     * The result of a Fyber rewarded video (request 888).
     */
    public void getVideoResult(Intent data) {
        // Only the data reaches this method, so any check of the result code has to happen before
        // this call.
        fyberVideo.getRewardVideoResult(data);
    }

    private void showContentError() {
        // Uses the application context kept since construction, so no live activity is needed for
        // the toast.
        Toaster.printToast(context, context.getString(R.string.content_error_toast), Toaster.ToastType.INFO);
    }

    /**
     * Each provider gets the activity itself rather than the weak reference, in list order.
     */
    public void onStart(Activity activity) {
        for (BaseAdvertising provider : providers) {
            provider.onStart(activity);
        }
    }

    public void onStop(Activity activity) {
        for (BaseAdvertising provider : providers) {
            provider.onStop(activity);
        }
    }

    /**
     * Runs on every resume, including the first one after onCreate, and re-runs the Adscend init
     * after all providers have resumed.
     */
    public void onResume() {
        for (BaseAdvertising provider : providers) {
            provider.onResume();
        }
        // Asks for the offers completed on the Adscend wall while the app was away.
        adscendmediaOfferwall.init();
    }

    public void onPause() {
        for (BaseAdvertising provider : providers) {
            provider.onPause();
        }
    }
}
