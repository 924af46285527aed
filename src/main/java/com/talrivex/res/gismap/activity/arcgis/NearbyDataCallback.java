/*
 * Handles one page of nearby-device results for a map activity. Rows are appended to the shared
 * resultList and, when their coordinates parse, points are appended to resultPoints; the pager,
 * map markers, list adapter and slide-up panel are then refreshed from those lists. Nothing here
 * clears the lists, so results accumulate across pages. When pageNo is 1, the first result is
 * selected and centred and the panel expands; later pages keep the current highlight.
 */
package com.talrivex.res.gismap.activity.arcgis;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.pub.DeviceTypeNames;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;

import java.util.HashMap;

/**
 * 查询设备信息
 */
class NearbyDataCallback implements ResponseCallback {

    final NearbyMapArcgisBaseActivity activity;

    /**
     * 构造方法
     * 
     * @param activity 地图页面对象
     */
    NearbyDataCallback(NearbyMapArcgisBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求完成的回调方法
     * 
     * @param respText 响应内容
     */
    @Override
    public void onComplete(String respText) {
        JSONObject jsonObj = JSONObject.parseObject(respText);
        JSONObject resultInfo = jsonObj.getJSONObject("resultInfo");
        JSONArray datas = jsonObj.getJSONArray("datas");
        JSONObject jrsElement;
        HashMap<String, Object> obj;
        // An empty or missing datas array shows the no-more-data toast when resultKey is "0",
        // otherwise the server's resultValue, and hides the list footer. The refresh below still
        // runs on the existing lists.
        if (datas == null || datas.size() == 0) {
            if ("0".equalsIgnoreCase(resultInfo.getString("resultKey"))) {
                Toast.makeText(activity, "没有更多的数据了", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, resultInfo.getString("resultValue"), Toast.LENGTH_SHORT).show();
            }
            activity.listView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
        } else {
            for (int i = 0; i < datas.size(); i++) {
                obj = new HashMap<String, Object>();
                jrsElement = datas.getJSONObject(i);
                obj.putAll(jrsElement);
                obj.put("typeName", DeviceTypeNames.getTypeName(jrsElement.getString("type")));
                activity.resultList.add(obj);
                // fastjson getDoubleValue returns 0 for a missing key, so a row without lat/lng
                // still gets a point at 0,0. The catch only skips the point when a value cannot be
                // parsed, which leaves resultList one row longer than resultPoints.
                try {
                    double latitude = jrsElement.getDoubleValue("lat");
                    double longitude = jrsElement.getDoubleValue("lng");
                    activity.resultPoints.add(new Point(longitude, latitude));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.listView.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
            }
        }
        // The pager's page count comes from resultPoints, not from resultList.
        activity.pagerAdapter.setDataCount(activity.resultPoints.size());
        activity.pagerAdapter.notifyDataSetChanged();
        // All markers are removed before drawMarkers redraws them from resultPoints.
        activity.mapView.getGraphicsLayer().removeAll();
        if (activity.resultPoints.size() > 0) {
            activity.animateCenter = false;
            // This non-animated centring on currentLocation is replaced right away on page 1 by
            // the first result's point. On later pages the map stays on the current location.
            activity.mapView.centerAt((Point) GeometryEngine.project(
                new Point(activity.currentLocation.getLongitude(), activity.currentLocation.getLatitude()),
                SpatialReference.create(4326), activity.mapView.getSpatialReference()), activity.animateCenter);
            if (activity.pageNo == 1) {
                activity.highlightIndex = 0;
                activity.drawMarkers();
                activity.mapView.centerAt((Point) GeometryEngine.project(activity.resultPoints.get(0),
                    SpatialReference.create(4326), activity.mapView.getSpatialReference()), activity.animateCenter);
            } else {
                // Later pages restore the pager to the existing highlightIndex before redrawing.
                activity.infoPager.setCurrentItem(activity.highlightIndex);
                activity.drawMarkers();
            }
        } else {
            activity.animateCenter = true;
            activity.mapView.centerAt((Point) GeometryEngine.project(
                new Point(activity.currentLocation.getLongitude(), activity.currentLocation.getLatitude()),
                SpatialReference.create(4326), activity.mapView.getSpatialReference()), activity.animateCenter);
        }
        activity.resultAdapter.setItems(activity.resultList);
        activity.resultAdapter.notifyDataSetChanged();
        // Panel visibility follows resultList, so a later empty page keeps the panel shown because
        // earlier rows remain.
        if (activity.resultList.size() > 0) {
            activity.setPanelVisibility(View.VISIBLE);
            if (activity.pageNo == 1) {
                activity.expandPanel();
            }
        } else {
            activity.setPanelVisibility(View.GONE);
        }
    }

}
