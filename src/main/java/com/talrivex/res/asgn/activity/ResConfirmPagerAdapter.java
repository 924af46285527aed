/*
 * Pager adapter that serves the fragments and tab titles held in two parallel lists on the
 * resource confirm activity.
 */
package com.talrivex.res.asgn.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class ResConfirmPagerAdapter extends FragmentPagerAdapter {

    public ResConfirmPagerAdapter(ResConfirmActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    final ResConfirmActivity activity;

    @Override
    public int getCount() {
        // The count comes from the fragment list alone, so the title list needs at least as many
        // entries or getPageTitle fails at the extra positions.
        return activity.mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns existing fragment instances rather than creating them; FragmentPagerAdapter
        // caches pages by position, so the list should not be reordered once pages are attached.
        return activity.mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.mFragmentTitles.get(position);
    }
}
