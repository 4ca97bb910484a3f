/* Stand-in for the Fyber SDK's offer wall screen (not served here): a blank screen. */
package com.fyber.ads.ofw;

import android.app.Activity;

public class OfferWallActivity extends Activity {
}
