/*
 * Two stateless helpers: a network check and the conversion of a code point into a string.
 */
package com.elnerel.cardenter.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {

    /**
     * True while the device has a connected network.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, as AppRunner.goOffline
        // arranges, and the null check turns that into false.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The string of one Unicode code point, e.g. 0x23F0 for the alarm clock emoji.
     */
    public static String getEmojiByUnicode(int unicode) {
        // Character.toChars returns two chars for code points above 0xFFFF and throws
        // IllegalArgumentException for invalid ones.
        return new String(Character.toChars(unicode));
    }
}
