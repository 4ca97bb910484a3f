/* Stand-in for the NativeX SDK's ad placements (not served here). */
package com.nativex.monetization.enums;

public enum NativeXAdPlacement {
    OFFER_WALL
}
