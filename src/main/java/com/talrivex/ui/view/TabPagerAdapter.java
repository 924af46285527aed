/*
 * Pages a TabView's tabItems list: the count, and the fragment and title for a position, all come
 * from that list. FragmentPagerAdapter keeps created fragments in the FragmentManager, so getItem
 * is asked only for pages not yet created.
 */
package com.talrivex.ui.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 代表TabPage的Adapter。
 *
 */
class TabPagerAdapter extends FragmentPagerAdapter {
    final TabView owner;

    public TabPagerAdapter(TabView tabView, FragmentManager fm) {
        super(fm);
        owner = tabView;
    }

    @Override
    public int getCount() {
        return owner.tabItems.size();
    }

    @Override
    public Fragment getItem(int i) {
        return owner.tabItems.get(i).getFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return owner.tabItems.get(position).getTitle();
    }    

}
