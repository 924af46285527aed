package com.talrivex.ui.view;

import android.support.v4.view.ViewPager;

/**
 * Follows the pager of a ViewPagerSlideTitle: highlights the selected title, moves the slide line
 * under it and tells the page listener.
 */
class SlideTitlePageChangeListener implements ViewPager.OnPageChangeListener {

    final ViewPagerSlideTitle owner;

    SlideTitlePageChangeListener(ViewPagerSlideTitle owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        owner.setCurrentTitleItem(position);
        if (owner.slideLine != null) {
            owner.slideLine.setTranslationX(position * owner.slideLine.getWidth());
        }
        owner.lastIndex = position;
        if (owner.onPageSelectListener != null) {
            owner.onPageSelectListener.onPageSelect(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
