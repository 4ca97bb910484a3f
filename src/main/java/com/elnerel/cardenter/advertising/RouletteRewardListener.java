/*
 * Callback fired when a rewarded video earns the user a roulette spin.
 */
package com.elnerel.cardenter.advertising;

public interface RouletteRewardListener {
    void onEarnedSpin();
}
