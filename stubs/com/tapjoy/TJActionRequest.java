/* Stand-in for the Tapjoy SDK's action request (not served here). */
package com.tapjoy;

/**
 * Declares no completed or cancelled, unlike Tapjoy's interface.
 */
public interface TJActionRequest {
}
