/*
 * Lets advertising tab fragments register a roulette reward listener on the hosting MainActivity
 * instead of holding it themselves.
 */
package com.elnerel.cardenter.ui.tabs.base;

import com.elnerel.cardenter.advertising.RouletteRewardListener;

public abstract class AdvertisingFragment extends MyFragment{

    protected void setRouletteRewardListener(RouletteRewardListener rouletteRewardListener) {
        getMyActivity().setRouletteRewardListener(rouletteRewardListener);
    }

}
