/*
 * Supplies the pager with one fragment per tab, built once in the constructor and keyed by each
 * Tabs entry's position. Page count, page content and titles all come from that same map.
 */
package com.elnerel.cardenter.ui.tabs.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elnerel.cardenter.ui.tabs.Tabs;
import com.elnerel.cardenter.ui.tabs.base.BaseFragment;
import com.elnerel.cardenter.ui.tabs.dayily.DailyRewardTabFragment;
import com.elnerel.cardenter.ui.tabs.home.HomeTabFragment;
import com.elnerel.cardenter.ui.tabs.redeem.RedeemTabFragment;
import com.elnerel.cardenter.ui.tabs.roulette.RouletteTabFragment;

import java.util.HashMap;
import java.util.Map;

public class TabsAdapter extends FragmentPagerAdapter {
    private Context context;
    FragmentManager mFragmentManager;

    /**
     * Keys are 0 to 3 from Tabs.getTabNum, which makes map keys line up with pager positions.
     */
    private Map<Integer, BaseFragment> tabsMap = new HashMap<>();

    public TabsAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
        this.mFragmentManager = fragmentManager;

        initTabsMap();
    }

    private void initTabsMap() {
        tabsMap.put(Tabs.HOME.getTabNum(), HomeTabFragment.getInstance(context));
        tabsMap.put(Tabs.REDEEM.getTabNum(), RedeemTabFragment.getInstance(context));
        tabsMap.put(Tabs.ROULETTE.getTabNum(), RouletteTabFragment.getInstance(context));
        tabsMap.put(Tabs.DAILY.getTabNum(), DailyRewardTabFragment.getInstance(context));
    }

    @Override
    public int getCount() {
        // The count is the number of map entries, four here; tab numbers must stay distinct or a
        // put overwrites an entry and shrinks it.
        return tabsMap.size();
    }

    @Override
    public Fragment getItem(int position) {
        // HashMap.get returns null for a position with no entry.
        return tabsMap.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title comes from whatever setTitle stored on the fragment, and is null if none was
        // set.
        return tabsMap.get(position).getTitle();
    }

}
