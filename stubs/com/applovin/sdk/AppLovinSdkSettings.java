/* Stand-in for the AppLovin SDK's settings (not served here). */
package com.applovin.sdk;

public class AppLovinSdkSettings {

    /**
     * Ignored here, unlike AppLovin, where it turns on test ads.
     */
    public void setTestAdsEnabled(boolean testAdsEnabled) {
    }
}
