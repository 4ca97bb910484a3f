/* Stand-in for a filled AdColony interstitial (not served here): showing it plays it and pays. */
package com.adcolony.sdk;

public class AdColonyInterstitial {

    private boolean shown;

    public boolean show() {
        if (shown) return false;
        shown = true;
        // Pays on every show, rewarded zone or not, unlike AdColony, which pays only for rewarded
        // zones.
        final AdColonyReward reward = new AdColonyReward(AdColony.rewardAmount);
        AdColony.post(() -> {
            if (AdColony.rewardListener != null) AdColony.rewardListener.onReward(reward);
        });
        return true;
    }
}
