/*
 * Lets each screen subclass supply only its layout, its optional banner container and two reward
 * listeners. onCreate wires them to the shared AdvertisingManager in a fixed order, and each
 * lifecycle override forwards to the manager after calling super.
 */
package com.elnerel.cardenter.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.elnerel.cardenter.advertising.AdvertisingManager;
import com.elnerel.cardenter.advertising.RewardListener;
import com.elnerel.cardenter.advertising.RouletteRewardListener;
import com.elnerel.cardenter.advertising.banner.AppNextBannerManager;
import com.elnerel.cardenter.util.Settings;
import com.elnerel.cardenter.util.Toaster;

/**
 * Base of every screen: binds the subclass layout, hands this activity and its reward listeners to
 * the app's AdvertisingManager, shows the banner where the layout has one, and passes the lifecycle
 * on to the ad providers.
 */
public abstract class AdvertisingActivity extends AppCompatActivity {

    private static final String BANNER_PLACEMENT_ID = "banner-placement-id";

    private AdvertisingManager advertisingManager;
    private AppNextBannerManager bannerManager;
    private Toaster toaster;

    protected abstract int getContentView();

    /**
     * The container of the native banner, or null for a screen without one.
     */
    protected abstract ViewGroup getBannerView();

    /**
     * Called on every onCreate; what it returns replaces the listener that the previous screen
     * set.
     */
    protected abstract RewardListener provideRewardListener();

    protected abstract RouletteRewardListener provideRouletteRewardListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout and the manager, so anything they read from Settings is ready.
        Settings.init(this);

        setContentView(getContentView());
        // ButterKnife looks up bound views in the layout set just above, so these two calls cannot
        // swap places.
        ButterKnife.bind(this);

        toaster = new Toaster(this);

        advertisingManager = AdvertisingManager.getInstance(this);
        // setActivity comes before the listeners, and the first screen created inits every
        // provider at this call.
        advertisingManager.setActivity(this);
        advertisingManager.setRewardListener(provideRewardListener());
        advertisingManager.setRouletteRewardListener(provideRouletteRewardListener());

        // getBannerView is called again below, so it must return the same container each time.
        if (getBannerView() != null) {
            bannerManager = new AppNextBannerManager(this, BANNER_PLACEMENT_ID);
            bannerManager.onCreate(this);
            bannerManager.setBannerView(getBannerView());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        advertisingManager.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        advertisingManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        advertisingManager.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        advertisingManager.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bannerManager stays null on screens without a banner.
        if (bannerManager != null) {
            bannerManager.onDestroy();
        }
    }

    public AdvertisingManager getAdvertisingManager() {
        return advertisingManager;
    }

    public Toaster getToaster() {
        return toaster;
    }

    /**
     * Lets a fragment change the roulette listener after onCreate, for all five video providers at
     * once.
     */
    public void setRouletteRewardListener(RouletteRewardListener rouletteRewardListener) {
        advertisingManager.setRouletteRewardListener(rouletteRewardListener);
    }
}
