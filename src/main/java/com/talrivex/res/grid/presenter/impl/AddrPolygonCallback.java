/*
 * Handles a polygon-point reply for AreaMapPresenter. On resp_code "0", the lat and lng of each
 * result_data row go through the owner's toLatLng and are appended to owner.points. The map is
 * then centered on the first row and the whole list is drawn as polygons; any other code toasts
 * resp_desc.
 */
package com.talrivex.res.grid.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class AddrPolygonCallback implements ResponseCallback {

    final AreaMapPresenter owner;

    AddrPolygonCallback(AreaMapPresenter owner) {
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
            // An empty or absent result_data draws nothing and leaves the map center unchanged.
            if (jsonArray != null && jsonArray.size() > 0) {
                // owner.points is appended to and not cleared here, so points from earlier replies
                // stay in the drawn list unless the owner clears them.
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonItem = jsonArray.getJSONObject(i);

                    LatLng latLng = owner.toLatLng(
                            jsonItem.getDoubleValue("lat"), jsonItem.getDoubleValue("lng"));
                    owner.points.add(latLng);
                }

                // The first row goes through toLatLng again, so the center uses the same
                // conversion as the polygon points.
                JSONObject jsonItem = jsonArray.getJSONObject(0);
                LatLng latLng = owner.toLatLng(
                        jsonItem.getDoubleValue("lat"), jsonItem.getDoubleValue("lng"));
                owner.mapView.centerAt(latLng.latitude, latLng.longitude);

                owner.mapView.drawPolygons(owner.points);
            }
        }
    }
}
