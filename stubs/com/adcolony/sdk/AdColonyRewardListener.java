/* Stand-in for the AdColony SDK's reward listener (not served here). */
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
