/* Stand-in for the Fyber SDK's ad formats (not served here). */
package com.fyber.ads;

public enum AdFormat {
    OFFER_WALL,
    REWARDED_VIDEO
}
