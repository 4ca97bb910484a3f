/* Stand-in for the IronSource SDK's integration check (not served here): it only logs. */
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {

    public static void validateIntegration(Activity activity) {
        // Only logs the activity name, where IronSource's helper checks the SDK and adapter
        // integration.
        Log.d("IntegrationHelper", "validateIntegration: " + activity.getClass().getSimpleName());
    }
}
