/*
 * Stand-in for the com.air.lib.force offer wall SDK (not served here): the offer wall is a blank
 * screen, and on resume the rewards earned since the last resume go to the listener, posted to the
 * main looper. None are earned unless a test calls addReward.
 */
package com.air.lib.force;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class MyManager {

    private static final List<Models.MyReward> rewards = new ArrayList<>();
    private static Context context;
    private static MyListener rewardListener;

    public static void init(Context context, String appId, String userId) {
        MyManager.context = context.getApplicationContext();
    }

    public static void setRewardListener(MyListener listener) {
        rewardListener = listener;
    }

    public static void showOfferWall() {
        context.startActivity(new Intent(context, OfferWallActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** A reward that the user earned on the offer wall, as the SDK's server would report it. */
    public static synchronized void addReward(int amount) {
        Models.MyReward reward = new Models.MyReward();
        reward.amount = amount;
        rewards.add(reward);
    }

    public static void onPause() {
    }

    public static void onResume(Context context) {
        final List<Models.MyReward> earned;
        synchronized (MyManager.class) {
            if (rewards.isEmpty()) return;
            earned = new ArrayList<>(rewards);
            rewards.clear();
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (rewardListener != null) rewardListener.onRewarded(earned);
        });
    }
}
