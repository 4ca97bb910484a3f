/* Stand-in for the com.air.lib.force SDK's offer wall screen (not served here): a blank screen. */
package com.air.lib.force;

import android.app.Activity;

public class OfferWallActivity extends Activity {
}
