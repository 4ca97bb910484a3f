/* Stand-in for a NativeX reward (not served here). */
package com.nativex.monetization.business.reward;

public class Reward {

    private final int amount;

    public Reward(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
