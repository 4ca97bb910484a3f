/* Stand-in for the AdColony SDK's reward (not served here). */
package com.adcolony.sdk;

public class AdColonyReward {

    private final int rewardAmount;

    AdColonyReward(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }
}
