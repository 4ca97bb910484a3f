/* Stand-in for the NativeX SDK's ad event listener (not served here); the app passes null. */
package com.nativex.monetization.listeners;

public interface OnAdEventListener {
}
