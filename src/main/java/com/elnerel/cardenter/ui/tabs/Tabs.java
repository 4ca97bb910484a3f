/*
 * Maps each of the four tabs to its position and to its normal and selected icon resources.
 * initTabIcons applies the normal icons to a TabLayout, and getSelectedIcon(position) looks up the
 * highlighted icon for a tab position.
 */
package com.elnerel.cardenter.ui.tabs;

import android.support.design.widget.TabLayout;

import com.elnerel.cardenter.R;

public enum Tabs {
    HOME(0, R.drawable.ic_home, R.drawable.ic_homeh),
    REDEEM(1, R.drawable.icon_redeem, R.drawable.icon_redeemh),
    ROULETTE(2, R.drawable.icon_roulette, R.drawable.icon_rouletteh),
    DAILY(3, R.drawable.idaily, R.drawable.idaily);

    private final int tabNum;
    private final int icon;
    private final int iconh;

    Tabs(int tabNum, int icon, int iconh) {
        this.tabNum = tabNum;
        this.icon = icon;
        this.iconh = iconh;
    }

    public int getTabNum() {
        return tabNum;
    }

    public int getIcon() {
        return icon;
    }

    public int getSelectedIcon() {
        return iconh;
    }

    /**
     * Position 2 gives ROULETTE's selected icon; any position outside 0 to 3 leaves result at 0.
     */
    public static int getSelectedIcon(int position) {
        int result = 0;
        switch (position) {
            case 0:
                result = HOME.getSelectedIcon();
                break;
            case 1:
                result = REDEEM.getSelectedIcon();
                break;
            case 2:
                result = ROULETTE.getSelectedIcon();
                break;
            case 3:
                result = DAILY.getSelectedIcon();
                break;
        }
        return result;
    }

    public static void initTabIcons(TabLayout tabLayout) {
        // getTabAt returns null when the layout has fewer tabs than the index, so every tab must
        // be added before this is called.
        tabLayout.getTabAt(HOME.getTabNum()).setIcon(HOME.getIcon());
        tabLayout.getTabAt(REDEEM.getTabNum()).setIcon(REDEEM.getIcon());
        tabLayout.getTabAt(ROULETTE.getTabNum()).setIcon(ROULETTE.getIcon());
        tabLayout.getTabAt(DAILY.getTabNum()).setIcon(DAILY.getIcon());
    }
}
