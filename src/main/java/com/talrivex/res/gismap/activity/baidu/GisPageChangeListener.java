package com.talrivex.res.gismap.activity.baidu;

import android.support.v4.view.ViewPager;

/**
 * Keeps the map in step with the card pager. An index past pointLatLngs (results without points)
 * leaves the map centre where it is.
 */
class GisPageChangeListener implements ViewPager.OnPageChangeListener {
    final GisMainActivity activity;

    GisPageChangeListener(GisMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        if (index < activity.pointLatLngs.size())
            activity.gisMapView.setMapCentre(activity.pointLatLngs.get(index));
        activity.gisMapView.highlightMarker(index);
        activity.selectedIndex = index;
    }
}
