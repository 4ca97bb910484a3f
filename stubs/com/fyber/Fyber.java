/* Stand-in for the Fyber SDK's entry point (not served here): starting it only gives its settings. */
package com.fyber;

import android.app.Activity;

public class Fyber {

    private final String appId;
    private String securityToken;

    private Fyber(String appId) {
        this.appId = appId;
    }

    public static Fyber with(String appId, Activity activity) {
        return new Fyber(appId);
    }

    public Fyber withSecurityToken(String securityToken) {
        this.securityToken = securityToken;
        return this;
    }

    public Settings start() {
        return new Settings();
    }

    public static class Settings {

        private boolean notifyUserOnCompletion = true;
        private boolean notifyUserOnReward = true;

        public Settings notifyUserOnCompletion(boolean notify) {
            notifyUserOnCompletion = notify;
            return this;
        }

        public Settings notifyUserOnReward(boolean notify) {
            notifyUserOnReward = notify;
            return this;
        }
    }
}
