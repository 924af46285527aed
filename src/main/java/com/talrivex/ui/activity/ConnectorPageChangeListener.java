/*
 * Updates the connector dialog when its pager changes page. Page 1 makes the pager scrollable and
 * sets the connector title; any other page locks scrolling and sets the panel title.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;

class ConnectorPageChangeListener implements ViewPager.OnPageChangeListener {
    final ConnectorDialogActivity activity ;
    
    ConnectorPageChangeListener( final ConnectorDialogActivity activity) 
    {
         this.activity = activity ;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        // The page is read from the pager's current item, not from the position argument. The
        // title is set both on the Activity behind the pager's context and on this activity.
        if (this.activity.pager.getCurrentItem() == 1) {
            this.activity.pager.setScrollable(true);
            ((Activity) this.activity.pager.getContext()).setTitle("选择端子");
            this.activity.setTitle("选择端子");
        } else {
            this.activity.pager.setScrollable(false);
            ((Activity) this.activity.pager.getContext()).setTitle("选择面板");
            this.activity.setTitle("选择面板");
        }
    }
}
