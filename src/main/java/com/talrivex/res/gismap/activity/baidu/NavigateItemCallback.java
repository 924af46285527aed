/*
 * Forwards an item click's position to onPanelHeightChanged. In NearbyResourceActivity, that
 * method starts driving navigation to the item.
 */
package com.talrivex.res.gismap.activity.baidu;

import com.talrivex.res.gismap.adapter.OnItemClickCallback;

class NavigateItemCallback implements OnItemClickCallback {
    final NearbyMapBaseActivity activity;

    NavigateItemCallback(NearbyMapBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.onPanelHeightChanged(position);

    }
}
