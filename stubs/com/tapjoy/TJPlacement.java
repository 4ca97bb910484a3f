/* Stand-in for a Tapjoy placement (not served here): content is ready once requested. */
package com.tapjoy;

public class TJPlacement {

    private final TJPlacementListener listener;
    private boolean contentReady;

    TJPlacement(TJPlacementListener listener) {
        this.listener = listener;
    }

    /**
     * Always succeeds with no network call and never calls onRequestFailure; showContent shows
     * nothing, unlike Tapjoy.
     */
    public void requestContent() {
        Tapjoy.post(() -> {
            contentReady = true;
            listener.onRequestSuccess(this);
            listener.onContentReady(this);
        });
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void showContent() {
        contentReady = false;
        Tapjoy.post(() -> {
            listener.onContentShow(this);
            listener.onContentDismiss(this);
        });
    }
}
