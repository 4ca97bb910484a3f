/* Stand-in for the AdColony SDK's interstitial listener (not served here). */
package com.adcolony.sdk;

public abstract class AdColonyInterstitialListener {
    /**
     * AdColony's listener also has onRequestNotFilled and more; this stub has none of them.
     */
    public abstract void onRequestFilled(AdColonyInterstitial interstitial);
}
