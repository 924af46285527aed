/*
 * Serves the pages of PortDialogActivity from its pageViews list, read live on each call, so
 * adding to that list and calling notifyDataSetChanged is how the activity adds a page.
 */
package com.talrivex.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

public class PortDialogPagerAdapter
        extends PagerAdapter {
    
    final PortDialogActivity activity;
    
    public PortDialogPagerAdapter(PortDialogActivity activity) {
        super();
        this.activity = activity;
        
    }
    
    /**
     * Uses the View-based PagerAdapter methods; the page object is the view itself, which
     * isViewFromObject compares by identity.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(activity.pageViews.get(position));
    }
    
    @Override
    public int getCount() {
        return activity.pageViews.size();
    }
    
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(activity.pageViews.get(position));
        return activity.pageViews.get(position);
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (object);
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }
    
}
