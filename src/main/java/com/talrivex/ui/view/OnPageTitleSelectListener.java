package com.talrivex.ui.view;

/**
 * Asked before a tapped ViewPagerSlideTitle title switches the page.
 */
public interface OnPageTitleSelectListener {

    /**
     * @return true to keep the current page
     */
    boolean onPageTitleSelect(int index);
}
