/*
 * Handles a tap on a list built from the given map items: it shows the pager page named by the
 * item's srcIndex and hides the map's info window.
 */
package com.talrivex.res.gismap.activity.baidu;

import android.view.View;
import android.widget.AdapterView;

import com.talrivex.ui.util.ValueConverter;

import java.util.ArrayList;
import java.util.HashMap;

class ListItemSelectListener implements AdapterView.OnItemClickListener
{
    final NearbyResourceActivity activity;
    final ArrayList items;

    ListItemSelectListener(NearbyResourceActivity activity,
                           ArrayList mapItems)
    {
        this.activity = activity;
        this.items = mapItems;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id)
    {
        // The row position indexes the local items list, not the pager. For example, row 2 whose
        // srcIndex is 5 shows page 5.
        activity.infoPager.setCurrentItem(ValueConverter
            .toInt(((HashMap)items.get(position)).get("srcIndex")));
        activity.mapView.getBaiduMap().hideInfoWindow();
    }
}
