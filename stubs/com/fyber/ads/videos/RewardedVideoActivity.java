/*
 * Stand-in for the Fyber SDK's rewarded video screen (not served here): the test video is
 * watched to its end at once, and the screen finishes with RESULT_OK and an engagement status.
 */
package com.fyber.ads.videos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class RewardedVideoActivity extends Activity {

    /** The result extra that tells how the user left the video. */
    public static final String EXTRA_ENGAGEMENT_STATUS = "engagement_status";
    /** The engagement status of a video watched to its end. */
    public static final String STATUS_FINISHED = "finished";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows no video and finishes in onCreate, so the caller gets its activity result at once.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_ENGAGEMENT_STATUS, STATUS_FINISHED));
        finish();
    }
}
