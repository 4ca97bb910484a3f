/* Stand-in for the AppLovin SDK's entry point (not served here): it holds the test reward. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    /** The reward of every rewarded video, as the dashboard of a test app would set it. */
    public static int rewardAmount = 10;

    public static AppLovinSdk getInstance(AppLovinSdkSettings settings, Context context) {
        return new AppLovinSdk();
    }

    /**
     * Does nothing, whereas AppLovin starts its SDK here.
     */
    public void initializeSdk() {
    }
}
