package com.talrivex.ui.view;

import android.support.v4.view.ViewPager;

/**
 * Highlights the ScrollPagerTitle tab of the page the pager has moved to.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    final ScrollPagerTitle title;

    PageChangeListener(ScrollPagerTitle title) {
        this.title = title;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        title.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
