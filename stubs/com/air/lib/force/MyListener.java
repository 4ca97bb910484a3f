/* Stand-in for the com.air.lib.force SDK's reward listener (not served here). */
package com.air.lib.force;

import java.util.List;

public interface MyListener {
    void onRewarded(List rewards);
}
