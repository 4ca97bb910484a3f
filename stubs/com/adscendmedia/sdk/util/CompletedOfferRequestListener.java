/* Stand-in for the Adscend Media SDK's completed offer listener (not served here). */
package com.adscendmedia.sdk.util;

import java.util.ArrayList;
import java.util.Map;

public interface CompletedOfferRequestListener {
    void onSuccess(ArrayList<Map<String, String>> offers);

    void onFailure(Object error);
}
