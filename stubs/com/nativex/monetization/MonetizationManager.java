/*
 * Stand-in for the NativeX monetization SDK (not served here), in the manner of its test mode: a
 * session is created at once, then the rewards earned since the last session are redeemed through
 * the reward listener; a fetched ad is ready at once and shows as a blank screen. Callbacks are
 * posted to the main looper. No reward is earned unless a test calls addReward.
 */
package com.nativex.monetization;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.nativex.monetization.activities.InterstitialActivity;
import com.nativex.monetization.business.reward.Reward;
import com.nativex.monetization.communication.RedeemRewardData;
import com.nativex.monetization.enums.NativeXAdPlacement;
import com.nativex.monetization.listeners.OnAdEventListener;
import com.nativex.monetization.listeners.RewardListener;
import com.nativex.monetization.listeners.SessionListener;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class MonetizationManager {

    private static final List<Reward> rewards = new ArrayList<>();
    private static final EnumSet<NativeXAdPlacement> readyPlacements = EnumSet.noneOf(NativeXAdPlacement.class);
    private static RewardListener rewardListener;

    /**
     * appKey is ignored and the session always succeeds offline with no session id, where NativeX
     * creates the session on its server.
     */
    public static void createSession(Activity activity, String appKey, final SessionListener listener) {
        post(() -> {
            if (listener != null) listener.createSessionCompleted(true, false, null);
            redeemRewards();
        });
    }

    public static void setRewardListener(RewardListener listener) {
        rewardListener = listener;
    }

    /** A reward that the user earned on the offer wall, as the NativeX server would report it. */
    public static synchronized void addReward(int amount) {
        rewards.add(new Reward(amount));
    }

    /**
     * The listener is ignored and never hears of the fetch, where NativeX reports fetch results
     * through it.
     */
    public static void fetchAd(Activity activity, final NativeXAdPlacement placement, OnAdEventListener listener) {
        post(() -> readyPlacements.add(placement));
    }

    public static boolean isAdReady(NativeXAdPlacement placement) {
        return readyPlacements.contains(placement);
    }

    public static void showReadyAd(Activity activity, NativeXAdPlacement placement, OnAdEventListener listener) {
        if (activity == null || !readyPlacements.remove(placement)) return;
        activity.startActivity(new Intent(activity, InterstitialActivity.class));
    }

    private static void redeemRewards() {
        final Reward[] earned;
        synchronized (MonetizationManager.class) {
            if (rewards.isEmpty() || rewardListener == null) return;
            earned = rewards.toArray(new Reward[0]);
            rewards.clear();
        }
        rewardListener.onRedeem(new RedeemRewardData(earned));
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
