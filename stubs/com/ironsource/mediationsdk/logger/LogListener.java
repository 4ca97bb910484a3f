/* Stand-in for the IronSource SDK's log listener (not served here). */
package com.ironsource.mediationsdk.logger;

public interface LogListener {
    void onLog(String tag, String message, int level);
}
