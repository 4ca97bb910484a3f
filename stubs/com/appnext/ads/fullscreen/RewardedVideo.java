/* Stand-in for the Appnext SDK's rewarded video (not served here): it plays to its end. */
package com.appnext.ads.fullscreen;

import android.content.Context;

import com.appnext.core.Ad;

public class RewardedVideo extends Ad {

    private OnVideoEnded onVideoEnded;

    public RewardedVideo(Context context, String placementId) {
        super(context, placementId);
    }

    public void setOnVideoEndedCallback(OnVideoEnded callback) {
        onVideoEnded = callback;
    }

    @Override
    protected void onPlayed() {
        if (onVideoEnded != null) onVideoEnded.videoEnded();
    }

    public interface OnVideoEnded {
        void videoEnded();
    }
}
