/* Stand-in for the AdColony SDK's reward (not served here). */
package com.adcolony.sdk;

public class AdColonyReward {

    private final String zoneId;
    private final int rewardAmount;

    AdColonyReward(String zoneId, int rewardAmount) {
        this.zoneId = zoneId;
        this.rewardAmount = rewardAmount;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }
}
