/*
 * Keeps the map in step with the info pager. Selecting a page stores it as selectedIndex, pans the
 * map to that point only if it is off screen, and reclusters at the current zoom level. Scroll
 * callbacks do nothing.
 */
package com.talrivex.res.gismap.activity.baidu;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener
{
    final NearbyResourceActivity activity;

    PageChangeListener(NearbyResourceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0)
    {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        activity.selectedIndex = position;

        // The page position is used directly as an index into nearbyItems, so the pages and the
        // points must share the same order.
        NearbyPoint point = activity.nearbyItems.get(position);
        if (!activity.mapView
            .isOnScreen(point.getPosition()))
        {//not in view
            activity.mapView
                .setMapCentre(point.getPosition());
        }
        activity.loadNearby(activity.mapView
            .getZoomLevel());

    }
}
