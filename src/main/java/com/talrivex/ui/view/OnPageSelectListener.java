package com.talrivex.ui.view;

/**
 * Told which page a ViewPagerSlideTitle's pager has moved to.
 */
public interface OnPageSelectListener {

    void onPageSelect(int index);
}
