/*
 * Parses one page of the nearby-resource JSON response and merges it into the activity's state.
 * Each entry of datas is appended to itemMaps with an added typeName, and also to nearbyItems as a
 * NearbyPoint, so pages accumulate. Afterwards it resizes the pager, clears the map overlays,
 * chooses the centre and selection, and reclusters through loadNearby. Last it refreshes the list
 * adapter and shows or hides the info panel.
 */
package com.talrivex.res.gismap.activity.baidu;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.pub.DeviceTypeNames;

import java.util.HashMap;

class NearbyDataCallback implements ResponseCallback
{
    final NearbyMapBaseActivity activity;

    NearbyDataCallback(NearbyMapBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onComplete(String result)
    {
        JSONObject json = JSONObject.parseObject(result);
        JSONObject resultInfo = json.getJSONObject("resultInfo");
        JSONArray array = json.getJSONArray("datas");
        if (array != null && array.size() != 0)
        {
            // The offset is the number of points already held. With 20 points loaded, the entry at
            // i=3 gets index 23.
            int offset = activity.nearbyItems.size();
            for (int i = 0; i < array.size(); i++)
            {
                HashMap<String, Object> map = new HashMap<String, Object>();
                JSONObject obj = array.getJSONObject(i);
                map.putAll(obj);
                map.put("typeName", DeviceTypeNames.getTypeName(obj.getString("type")));
                // The map entry is added before the point is built, so an exception inside the try
                // still leaves the entry in itemMaps without a NearbyPoint.
                activity.itemMaps.add(map);
                try
                {
                    NearbyPoint point = new NearbyPoint(activity);
                    double lat = obj.getDoubleValue("baiduLat");
                    double lng = obj.getDoubleValue("baiduLng");
                    point.setPosition(new LatLng(lat, lng));
                    point.setIndex(i + offset);
                    activity.nearbyItems.add(point);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // Each added entry resets the footer bar; an empty page hides it instead.
                activity.listView
                    .setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
            }
        }
        else
        {
            // A missing or empty datas array with resultKey 0 shows a fixed end-of-data toast; any
            // other key shows the response's resultValue. resultInfo must be present here, or
            // getString is called on null.
            if ("0".equalsIgnoreCase(resultInfo.getString("resultKey")))
            {
                Toast.makeText(activity, "没有更多的数据了", Toast.LENGTH_SHORT)
                    .show();
            }
            else
            {
                Toast.makeText(activity,
                    resultInfo.getString("resultValue"), Toast.LENGTH_SHORT)
                    .show();
            }
            activity.listView
                .setFooterBarState(ListView4C.FooterBarState.GONE_STATE);

        }
        // The pager count and the overlays are refreshed after every response, including empty
        // ones.
        activity.pagerAdapter.setDataCount(activity.nearbyItems.size());
        activity.pagerAdapter.notifyDataSetChanged();
        activity.mapView.clearOverlays();
        if (activity.nearbyItems.size() > 0)
        {
            activity.noData = false;
            // When both bdMapQuery and woLocationQuery are set, centerOnLocation runs before the
            // location marker is drawn.
            if (activity.bdMapQuery && activity.woLocationQuery)
            {
                activity.centerOnLocation();
            }
            activity.mapView.showMyLocationMarker(activity.getGpsLatLng(),
                activity.noData);
            // The first page selects item 0 and centres the map on it; later pages keep the
            // current selection and only reshow it in the pager. Both paths recluster at the
            // current zoom.
            if (activity.pageNo == 1)
            {
                activity.selectedIndex = 0;
                activity.centerOnSelect = true;
                activity.mapView.setMapCentre(activity.nearbyItems.get(0)
                    .getPosition());
                activity.loadNearby(activity.mapView.getZoomLevel());
            }
            else
            {
                activity.infoPager.setCurrentItem(activity.selectedIndex);
                activity.loadNearby(activity.mapView.getZoomLevel());
            }
        }
        else
        {
            // With no points, noData stays false only in that combined query mode, which centres
            // on the location instead. The flag is passed to showMyLocationMarker.
            if (activity.bdMapQuery && activity.woLocationQuery)
            {
                activity.noData = false;
                activity.centerOnLocation();
            }
            else
            {
                activity.noData = true;
            }
            activity.mapView.showMyLocationMarker(activity.getGpsLatLng(),
                activity.noData);
        }

        activity.listAdapter.setItems(activity.itemMaps);
        activity.listAdapter.notifyDataSetChanged();
        if (activity.itemMaps.size() > 0)
        {
            activity.setInfoPanelVisibility(View.VISIBLE);
            // The panel is shown whenever entries exist, but expandPanel is called only on page 1
            // and only while panelExpanded is false.
            if (activity.pageNo == 1 && !activity.panelExpanded)
            {
                activity.expandPanel();
            }
        }
        else
        {
            activity.setInfoPanelVisibility(View.GONE);
        }
    }

}
