/* Stand-in for the Adscend Media SDK's offer wall screen (not served here): a blank screen. */
package com.adscendmedia.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class OffersActivity extends Activity {

    public static Intent getIntentForOfferWall(Context context, String publisherId, String adwallId, String subId) {
        return new Intent(context, OffersActivity.class)
                .putExtra("publisher_id", publisherId)
                .putExtra("adwall_id", adwallId)
                .putExtra("sub_id", subId);
    }
}
