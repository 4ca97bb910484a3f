/*
 * Adds shortcuts that forward to the hosting MainActivity for balance refresh, the advertising
 * manager, the toaster and the package name.
 */
package com.elnerel.cardenter.ui.tabs.base;

import com.elnerel.cardenter.advertising.AdvertisingManager;
import com.elnerel.cardenter.ui.MainActivity;
import com.elnerel.cardenter.util.Toaster;

public abstract class MyFragment extends BaseFragment {

    protected final MainActivity getMyActivity() {
        // The cast assumes the fragment sits in MainActivity and throws ClassCastException in any
        // other activity; before attachment, getActivity returns null.
        return (MainActivity)getActivity();
    }

    protected void enableTabs() {
    }

    protected void disableTabs() {
    }

    protected void updateBalanceView() {
        getMyActivity().updateBalance();
    }

    protected AdvertisingManager getAdvertisingManager() {
        return getMyActivity().getAdvertisingManager();
    }

    protected Toaster getToaster() {
        return getMyActivity().getToaster();
    }

    protected String getPackageName() {
        return getMyActivity().getPackageName();
    }
}
