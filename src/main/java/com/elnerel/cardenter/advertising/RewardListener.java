/*
 * Callbacks that deliver an earned coin amount, with or without a dialog.
 */
package com.elnerel.cardenter.advertising;

public interface RewardListener {
    void onEarnedCoinsDialog(int amount);
    void onEarnedCoinsNoDialog(int amount);
}
