/*
 * Shows the splash layout, then after a delay opens MainActivity and finishes itself. An
 * OPEN_ROULETTE or OPEN_DAILY action is passed on unless the app was reopened from recents. It has
 * no banner and no reward listeners, and onDestroy drops any launch still pending.
 */
package com.elnerel.cardenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import com.elnerel.cardenter.R;
import com.elnerel.cardenter.advertising.RewardListener;
import com.elnerel.cardenter.advertising.RouletteRewardListener;
import com.elnerel.cardenter.ui.base.AdvertisingActivity;

public class SplashActivity extends AdvertisingActivity {

    private final Handler handler = new Handler();

    @Override
    protected ViewGroup getBannerView() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_auth;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After 3000 ms, opens MainActivity and finishes the splash, so it is left out of the back
        // stack. Closing the splash before then (Back) cancels it.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);

                // A launch from recents replays the earlier intent with its old action, so the
                // action is not forwarded and the jump to that tab is not repeated.
                if (getIntent().getAction() != null && !wasLaunchedFromRecents()) {
                    if (getIntent().getAction().equals("com.elnerel.cardenter.OPEN_ROULETTE")) {
                        intent.setAction("com.elnerel.cardenter.OPEN_ROULETTE");
                    }

                    if (getIntent().getAction().equals("com.elnerel.cardenter.OPEN_DAILY")) {
                        intent.setAction("com.elnerel.cardenter.OPEN_DAILY");
                    }
                }

                // If MainActivity is already in the task, CLEAR_TOP removes the activities above
                // it instead of stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, including the delayed launch.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected RewardListener provideRewardListener() {
        return null;
    }

    @Override
    protected RouletteRewardListener provideRouletteRewardListener() {
        return null;
    }

    private boolean wasLaunchedFromRecents() {
        // True only when the launched-from-history bit is set in the intent's flags.
        return (getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY;
    }

}
