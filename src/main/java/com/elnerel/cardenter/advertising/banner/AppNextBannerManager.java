/*
 * Shows one Appnext native ad in a banner view and refreshes it on a one-minute cycle. Activities
 * call onCreate and onDestroy in pairs, and a counter keeps the cycle running while any of them is
 * alive. The main-thread handler loads ads, the ad listener keeps the first ad of each result, and
 * start fills the bound views once a view holder, an ad and the context all exist, in whichever
 * order they arrive.
 */
package com.elnerel.cardenter.advertising.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.appnextsdk.API.AppnextAdRequest;
import com.elnerel.cardenter.R;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AppNextBannerManager {

    static class ViewHolder{
        @BindView(R.id.banner_icon) ImageView icon;
        @BindView(R.id.policy_icon) View policyIcon;
        @BindView(R.id.banner_title) TextView title;
        @BindView(R.id.banner_description) TextView description;
        @BindView(R.id.banner_button) TextView button;
        @BindView(R.id.rating_bar) AppCompatRatingBar ratingBar;
        @BindView(R.id.downloads_count) TextView downloadsCount;

        ViewGroup bannerView;

        public ViewHolder(ViewGroup bannerView) {this.bannerView = bannerView;
            ButterKnife.bind(this, bannerView);
        }
    }

    public AppNextBannerManager(Context context, String placementId) {
        this.placementId = placementId;
        // Only the application context is kept, weakly, for the Picasso load in start.
        weakReferenceContext = new WeakReference<>(context.getApplicationContext());
    }

    private WeakReference<Context> weakReferenceContext;

    private AppnextAPI api;

    /**
     * Reload interval: 60 * 1000 = 60000 ms, one minute.
     */
    private final long mReloadTimeOut = 60 * 1000;
    private int mActivityCounter = 0;
    private AppnextAd mAd;
    private String placementId;
    private ViewHolder mViewHolder;

    // Loads ads and schedules the next reload
    private Handler handler = new Handler(Looper.getMainLooper()) {
        // Message 1 is the only message used; removing it before each send keeps at most one
        // reload pending, and each run queues the next one.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (api != null)
                api.loadAds(new AppnextAdRequest());
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, mReloadTimeOut);
        }
    };

    public void onCreate(Activity activity) {
        mActivityCounter++;
        if (api == null) {
            api = new AppnextAPI(activity.getApplicationContext(), placementId);
        }
        // The listener is set again on every onCreate, replacing the previous one; the API itself
        // is created only once.
        api.setAdListener(new AppnextAPI.AppnextAdListener() {
                              @Override
                              public void onAdsLoaded(ArrayList<AppnextAd> ads) {
                                  // An empty result keeps the current ad; otherwise the first ad
                                  // replaces it and is shown at once.
                                  if (!ads.isEmpty()) {
                                      mAd = ads.get(0);
                                      start();
                                  }
                              }

                              @Override
                              public void onError(String error) {

                              }
                          }
        );
        // Without an ad, a load runs now instead of waiting a minute; with an ad kept from
        // earlier, no load is queued here.
        if (mAd == null) {
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        }
    }

     private void start() {
        // Runs from both setBannerView and onAdsLoaded, so whichever comes last renders the ad; if
        // any of the three is missing, nothing happens.
        if (mViewHolder != null && mAd != null && weakReferenceContext.get() != null) {
            mViewHolder.bannerView.setVisibility(View.VISIBLE);

            Picasso.with(weakReferenceContext.get()).load(mAd.getImageURL()).into(mViewHolder.icon);
            mViewHolder.policyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    api.privacyClicked(mAd);
                }
            });
            mViewHolder.title.setText(mAd.getAdTitle());
            mViewHolder.description.setText(mAd.getAdDescription());
            mViewHolder.button.setText(mAd.getButtonText());
             mViewHolder.bannerView.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     // After a click the ad is dropped and a new one requested at once; the banner
                     // is hidden but keeps its layout space until the next ad shows it.
                     api.adClicked(mAd);
                     mAd = null;
                     handler.removeMessages(1);
                     handler.sendEmptyMessage(1);

                     mViewHolder.bannerView.setVisibility(View.INVISIBLE);
                 }
             });

             // An empty, missing or non-numeric store rating shows no stars.
             float rating = 0;
             try {
                 rating = Float.parseFloat(mAd.getStoreRating());
             } catch (NumberFormatException | NullPointerException e) {
             }
             mViewHolder.ratingBar.setRating(rating);
            mViewHolder.downloadsCount.setText("Downloads " + mAd.getStoreDownloads());

            // An impression is reported on every render, including when a reload brings a new ad.
            api.adImpression(mAd);
        }
    }

    public void setBannerView(ViewGroup bannerView) {
        mViewHolder = new ViewHolder(bannerView);
        start();
    }

    /**
     * Pairs with onCreate: when the last activity is gone, the reload cycle stops and its views are
     * let go.
     */
    public void onDestroy() {
        // Example: two onCreate calls make the counter 2; the first onDestroy leaves 1 and the
        // cycle running, and the second reaches 0 and stops it. api and mAd are kept.
        if (--mActivityCounter == 0) {
            handler.removeMessages(1);
            mViewHolder = null;
        }
    }
}
