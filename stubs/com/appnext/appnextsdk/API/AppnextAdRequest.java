/* Stand-in for the Appnext API's ad request (not served here). */
package com.appnext.appnextsdk.API;

public class AppnextAdRequest {
}
