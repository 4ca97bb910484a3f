/* Stand-in for the Fyber SDK's virtual currency error (not served here). */
package com.fyber.currency;

public class VirtualCurrencyErrorResponse {
}
