/*
 * Asks the map's location helper to refresh when clicked.
 */
package com.talrivex.ui.view;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

class MapRefreshClickListener implements View.OnClickListener
{
    final MyMapView mapView;

    MapRefreshClickListener(MyMapView v)
    {
        mapView = v;
    }


    @Override
    public void onClick(View v)
    {
        // The refresh happens only when operationType is non-empty.
        if (!StringUtil.isEmpty(mapView.operationType))
        {
            mapView.locationHelper.refresh();
        }
    }

}
