/*
 * Starts a fresh search once a location fix is known: it resets paging and both result lists,
 * takes the name typed in the search view and sends the request, and without a fix it shows a
 * toast instead.
 */
package com.talrivex.res.gismap.activity.arcgis;

import android.view.View;
import android.widget.Toast;

class SearchClickListener implements View.OnClickListener {
  final NearbyMapArcgisBaseActivity activity;

  SearchClickListener(NearbyMapArcgisBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.locationReady) {
      activity.pageNo = 0;
      activity.resultList.clear();
      activity.resultPoints.clear();
      activity.searchName = activity.searchView.getValue();
      activity.requestNearbyResources();
    } else {
      Toast.makeText(activity, "没有获取到您的位置信息", Toast.LENGTH_SHORT).show();
    }
  }

}
