/*
 * Bridges the result list's load-complete callback to the activity, so each completion asks the
 * server for the next page of nearby resources.
 */
package com.talrivex.res.gismap.activity.arcgis;

import com.talrivex.ui.view.OnLoadCompleteListener;

class CompleteListener implements OnLoadCompleteListener {
  final NearbyMapArcgisBaseActivity activity;

  CompleteListener(NearbyMapArcgisBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void complete(int visibleCount, Object data) {
    activity.requestNearbyResources();
  }
}
