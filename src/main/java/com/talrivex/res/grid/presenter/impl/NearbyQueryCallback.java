/*
 * Handles mapResourceQuery replies for NearbyMapPresenter. A resultKey other than "0" hides the
 * footer and shows resultValue, or a default text when it is blank. On success it clears the map's
 * draw layer and turns each entry in datas into a map of id, name and BD-09 points appended to
 * presenter.results. It then redraws the user marker, sets the footer and list, and finally draws
 * polygons for every result gathered so far.
 */
package com.talrivex.res.grid.presenter.impl;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.ArrayList;
import java.util.HashMap;

class NearbyQueryCallback implements ResponseCallback {

    final NearbyMapPresenter presenter;

    NearbyQueryCallback(NearbyMapPresenter presenter) {
        this.presenter = presenter;
    }

    /* (non-Javadoc)
     * @see com.talrivex.framework.listener.ResponseCallback#onComplete(java.lang.String)
     */
    @Override
    public void onComplete(String json) {
        JSONObject jresponse = JSON.parseObject(json);
        JSONObject jresultInfo = jresponse.getJSONObject("resultInfo");
        String resultKey = jresultInfo.getString("resultKey");
        String resultValue = jresultInfo.getString("resultValue");
        if(!"0".equalsIgnoreCase(resultKey)) {
            presenter.listView.setFooterBarState(FooterBarState.GONE_STATE);
            AlertDialog.makeToast(presenter.activity, MsgType.INFO, StringUtil.isBlank(resultValue) ? "查询失败！" : resultValue).show();
        }
        else {
            // The draw layer is cleared on every successful page, and all accumulated results are
            // redrawn at the end.
            presenter.mapView.clearDrawLayer();
            JSONArray jarray = jresponse.getJSONArray("datas");
            if (jarray != null && jarray.size() > 0) {
                for (int i = 0; i < jarray.size(); i++) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    JSONObject jobject = jarray.getJSONObject(i);

                    map.put("id", jobject.getString("id"));
                    map.put("name", jobject.getString("name"));

                    JSONArray jpoints = jobject.getJSONArray("points");

                    ArrayList<LatLng> points = new ArrayList<LatLng>();
                    LatLng loc;

                    for (int j = 0; j < jpoints.size(); j++) {
                        JSONObject jpoint = jpoints.getJSONObject(j);
                        // lat and lng are read as strings and parsed with Double.valueOf. A
                        // non-numeric value throws NumberFormatException.
                        loc = new LatLng(Double.valueOf(jpoint.getString("lat")),
                                Double.valueOf(jpoint.getString("lng")));
                        // Server points are converted from GCJ-02 to BD-09, the same as the user
                        // marker.
                        loc = presenter.convertToLatLng(loc.latitude, loc.longitude);
                        points.add(loc);
                    }

                    map.put("points", points);

                    presenter.results.add(map);
                }

                // centerOnMe is stored on the presenter, so later LocationHandler redraws also use
                // false until an empty page sets it back to true.
                presenter.centerOnMe = false;
                // 绘制自己的位置
                LatLng loc = presenter.convertToLatLng(presenter.location.getLatitude(), presenter.location.getLongitude());
                presenter.mapView.showMyLocation(loc.latitude, loc.longitude, presenter.centerOnMe);
                // 刷新
                presenter.listView.setFooterBarState(FooterBarState.RESET_STATE);
                presenter.adapter.notifyDataSetChanged();
                // The list is shown only once at least one result has arrived; search hides it
                // again.
                presenter.listView.setBottomViewVisibility(View.VISIBLE);
            }
            else {
                // An empty page, including a first search that finds nothing, recenters on the
                // user and hides the footer.
                presenter.centerOnMe = true;
                // 绘制自己的位置
                LatLng loc = presenter.convertToLatLng(presenter.location.getLatitude(), presenter.location.getLongitude());
                presenter.mapView.showMyLocation(loc.latitude, loc.longitude, presenter.centerOnMe);
                presenter.listView.setFooterBarState(FooterBarState.GONE_STATE);

                AlertDialog.makeToast(presenter.activity, MsgType.INFO, "没有更多数据了!").show();
            }

            // results can still hold rows from earlier pages when this page is empty, so those
            // polygons are drawn again after the clear.
            if(presenter.results.size() > 0)
                presenter.mapView.drawPolygons(presenter.results);
        }
    }
}
