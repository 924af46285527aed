/*
 * Stores the radius picked in the search filter, parsed from the item's value string, so the next
 * nearby request sends it as the r field.
 */
package com.talrivex.res.gismap.activity.arcgis;

import android.view.View;

import com.talrivex.ui.view.FilterItemSelectCallback;

class FilterSelectListener implements FilterItemSelectCallback {

  final NearbyMapArcgisBaseActivity activity;

  FilterSelectListener(NearbyMapArcgisBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(View v, String label, String value) {
    activity.searchRadius = Integer.valueOf(value);
  }

}
