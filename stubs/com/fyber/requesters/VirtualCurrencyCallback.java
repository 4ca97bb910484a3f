/* Stand-in for the Fyber SDK's virtual currency callback (not served here). */
package com.fyber.requesters;

import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.currency.VirtualCurrencyResponse;

public interface VirtualCurrencyCallback {
    void onRequestError(RequestError requestError);

    void onError(VirtualCurrencyErrorResponse error);

    void onSuccess(VirtualCurrencyResponse response);
}
