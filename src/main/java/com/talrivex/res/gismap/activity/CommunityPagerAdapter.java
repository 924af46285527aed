/*
 * Serves the activity's fragments and tab titles to the ViewPager by position. Both arrays are
 * read live from the activity on every call.
 */
package com.talrivex.res.gismap.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class CommunityPagerAdapter extends FragmentPagerAdapter {
  final CommunityFragmentActivity activity;

  public CommunityPagerAdapter(CommunityFragmentActivity activity, FragmentManager fragmentManager)
  {
    super(fragmentManager);
    this.activity = activity;
  }

  @Override
  public int getCount()
  {
    // The count comes from fragments alone, so fragmentTitles must have at least as many entries
    // or getPageTitle will go out of bounds.
    return this.activity.fragments.length;
  }

  @Override
  public Fragment getItem(int position) {
    return this.activity.fragments[position];
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return this.activity.fragmentTitles[position];
  }
}
