/* Stand-in for the NativeX SDK's offer wall screen (not served here): a blank screen. */
package com.nativex.monetization.activities;

import android.app.Activity;

public class InterstitialActivity extends Activity {
}
