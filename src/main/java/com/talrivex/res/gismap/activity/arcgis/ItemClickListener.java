/*
 * Handles taps on the result list by showing the matching info page, scrolling the panel back to
 * its top, opening the panel and clearing the pending scroll flag.
 */
package com.talrivex.res.gismap.activity.arcgis;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
  final NearbyMapArcgisBaseActivity activity;

  ItemClickListener(NearbyMapArcgisBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(final AdapterView<?> parent, final View view,
                          final int position, final long id) {
    // The list and the pager both read resultList, so a list position is also the page index.
    activity.infoPager.setCurrentItem(position);
    activity.scrollView.scrollTo(0, 0); // 滚动条恢复
    activity.expandPanel();
    activity.pendingPanelScroll = false;
  }
}
