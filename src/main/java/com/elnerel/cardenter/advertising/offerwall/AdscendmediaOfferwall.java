/*
 * Wraps an offerwall SDK that opens as an activity and reports completed offers through a
 * callback. init builds the listener and then asks for completed transactions, which the listener
 * sums into one coin total for the shared reward listener. show needs setWeakReference to have
 * been called first, because it launches the offerwall from the referenced activity and does
 * nothing once that activity has been collected.
 */
package com.elnerel.cardenter.advertising.offerwall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.adscendmedia.sdk.ui.AdscendMediaWrapper;
import com.adscendmedia.sdk.ui.OffersActivity;
import com.adscendmedia.sdk.util.CompletedOfferRequestListener;
import com.elnerel.cardenter.advertising.base.BaseAdvertising;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class AdscendmediaOfferwall extends BaseAdvertising {

    private String mPublisherID;
    private String mAdwallID;
    private CompletedOfferRequestListener mCompletedOfferListener;
    private WeakReference <Activity> mWeakReference;


    public AdscendmediaOfferwall(Context context, String publisherID, String adwallID) {
        super(context);
        this.mPublisherID = publisherID;
        this.mAdwallID = adwallID;
    }

    public boolean isAvailable() {
        // Always true, so callers can show at once.
        return true;
    }

    private Intent getIntent() {
        // The publisher ID, the adwall ID and the fixed "1" argument match those passed to
        // getCompletedTransactions in init.
        return OffersActivity.getIntentForOfferWall(getContext(), mPublisherID, mAdwallID, "1");
    }

    private void initListener() {
        this.mCompletedOfferListener = new CompletedOfferRequestListener() {
            @Override
            public void onSuccess(ArrayList<Map<String, String>> arrayList) {
                // Each entry value must parse as an integer, or parseInt throws
                // NumberFormatException; for example, two transactions holding "50" and "25" give
                // a value of 75. Each entry is removed through the iterator after it is added, so
                // the maps end up empty and a second pass over them adds nothing.
                int value=0;
                if (arrayList != null) {
                    // Sum all completed offer amounts, consuming the entries
                    for (Map<String,String> transaction : arrayList) {
                        for (Iterator<Map.Entry<String, String>> it = transaction.entrySet().iterator(); it.hasNext();) {
                            Map.Entry<String,String> entry = it.next();
                            value+=Integer.parseInt(entry.getValue());
                            it.remove();
                        }
                    }
                }
                // A total of zero, or no listener set, shows nothing; the failure callback below
                // also does nothing.
                if(value > 0 && getRewardListener()!=null){
                    getRewardListener().onEarnedCoinsDialog(value);
                }
            }

            @Override
            public void onFailure(Object o) {

            }
        };
    }

    public void init()
    {
        // The listener must exist before the request, because getCompletedTransactions receives
        // the value of mCompletedOfferListener at the moment of the call.
        initListener();
        AdscendMediaWrapper.getCompletedTransactions(getContext(),mPublisherID, mAdwallID , "1", mCompletedOfferListener);
    }

    public void show() {
        // This check skips the launch when the activity has already been collected.
        if(mWeakReference.get()!=null) {
            mWeakReference.get().startActivity(getIntent());
        }
    }

    public void setWeakReference(WeakReference<Activity> weakReference) {
        this.mWeakReference = weakReference;
    }
}
