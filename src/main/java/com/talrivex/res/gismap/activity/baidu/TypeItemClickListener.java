/*
 * Applies a type picked in the dialog. It copies type and subType from typeItems into queryType
 * and subType and closes the dialog. If a location has arrived, it reloads nearby data from page
 * 0.
 */
package com.talrivex.res.gismap.activity.baidu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class TypeItemClickListener implements AdapterView.OnItemClickListener {
    final NearbyResourceActivity activity;

    TypeItemClickListener(NearbyResourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
        activity.queryType = activity.typeItems.get(position).get("type");
        activity.subType = activity.typeItems.get(position).get("subType");
        if (activity.typeDialog.isShowing()) {
            activity.typeDialog.dismiss();
        }
        // The new type is stored even when no reload happens, so the next refresh uses it.
        if (activity.followLocation) {
            activity.pageNo = 0;
            // Both lists are cleared together so that their indexes stay aligned.
            activity.itemMaps.clear();
            activity.nearbyItems.clear();
            activity.requestNearbyData();
        } else {
            Toast.makeText(activity, "没有获取到您的位置信息", Toast.LENGTH_SHORT).show();
        }
    }
}
