/*
 * Restarts the nearby search from the first page using the search bar's current text. It runs when
 * bdMapQuery and woLocationQuery are both set, or when a location has arrived (followLocation).
 * Otherwise it only shows a toast saying no location was obtained.
 */
package com.talrivex.res.gismap.activity.baidu;

import android.view.View;
import android.widget.Toast;

class RefreshClickListener implements View.OnClickListener {
    final NearbyMapBaseActivity activity;

    RefreshClickListener(NearbyMapBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.bdMapQuery && activity.woLocationQuery) {
            activity.pageNo = 0;
            // itemMaps and nearbyItems are cleared together, so they stay aligned by index for the
            // cards and navigation.
            activity.itemMaps.clear();
            activity.nearbyItems.clear();
            activity.searchKeyword = activity.searchBar.getValue();
            activity.requestNearbyData();
        } else if (activity.followLocation) {
            activity.pageNo = 0;
            activity.itemMaps.clear();
            activity.nearbyItems.clear();
            activity.searchKeyword = activity.searchBar.getValue();
            activity.requestNearbyData();
        } else {
            Toast.makeText(activity, "没有获取到您的位置信息", Toast.LENGTH_SHORT).show();
        }
    }
}
