/* Stand-in for the Fyber SDK's entry point (not served here): starting it only gives its settings. */
package com.fyber;

import android.app.Activity;

public class Fyber {

    public static Fyber with(String appId, Activity activity) {
        return new Fyber();
    }

    public Fyber withSecurityToken(String securityToken) {
        return this;
    }

    /**
     * Starts nothing and ignores the app ID and token, unlike Fyber, which starts its SDK here.
     */
    public Settings start() {
        return new Settings();
    }

    public static class Settings {

        public Settings notifyUserOnCompletion(boolean notify) {
            return this;
        }

        public Settings notifyUserOnReward(boolean notify) {
            return this;
        }
    }
}
