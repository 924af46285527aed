/*
 * Turns an area_gis_select reply into map drawing for AddrAreaMapPresenter. On success, each
 * result_data row becomes a LatLng appended to owner.polygonPoints. The map is then centered, the
 * polygons are drawn, and a MapZoomListener is installed on the underlying ArcGisMapView. Failures
 * toast resp_desc.
 */
package com.talrivex.res.grid.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.res.gismap.view.ArcGisMapView;
import com.talrivex.ui.view.AlertDialog;

/**
 * Draws the address polygon for AddrAreaMapPresenter and centers the map on the first returned point.
 */
class AreaGisCallback implements ResponseCallback {

    final AddrAreaMapPresenter owner;

    AreaGisCallback(AddrAreaMapPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String content) {
        JSONObject json = JSON.parseObject(content);

        JSONObject resultInfo = json.getJSONObject("result_info");
        String respCode = resultInfo.getString("resp_code");
        String respDesc = resultInfo.getString("resp_desc");
        if (!"0".equalsIgnoreCase(respCode)) {
            AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.INFO, respDesc).show();
        } else {
            JSONArray jsonArray = json.getJSONArray("result_data");
            if (jsonArray != null && jsonArray.size() > 0) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonItem = jsonArray.getJSONObject(i);

                    // Unlike AddrPolygonCallback, the raw lat and lng are used with no conversion
                    // step.
                    LatLng latLng = new LatLng(jsonItem.getDoubleValue("lat"),
                            jsonItem.getDoubleValue("lng"));
                    // Relies on AddrAreaMapPresenter.loadData having cleared polygonPoints before
                    // the request.
                    owner.polygonPoints.add(latLng);
                }

                JSONObject jsonItem = jsonArray.getJSONObject(0);

                owner.mapView.centerAt(jsonItem.getDoubleValue("lat"), jsonItem.getDoubleValue("lng"));

                // Drawing happens before the status listener is set; the listener is built from
                // this callback and the first row, and the map view is cast to ArcGisMapView to
                // register it.
                owner.mapView.drawPolygons(owner.polygonPoints);
                ((ArcGisMapView) owner.mapView.getMapView()).setOnStatusChangedListener(new MapZoomListener(this, jsonItem));
            }
        }
    }
}
