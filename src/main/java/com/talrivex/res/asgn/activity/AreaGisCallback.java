/*
 * Handles the server reply that carries the work order's area coordinates and stores them on the
 * activity as the woLat and woLng strings. A resultKey other than "0" raises a warning toast with
 * resultValue, but parsing goes on, so coordinates in the same reply are still taken.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class AreaGisCallback implements ResponseCallback {
    final ResAsgn4NMActivity activity;

    AreaGisCallback(final ResAsgn4NMActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unused")
    @Override
    public void onComplete(String json) {
        // 获取经纬度
        JSONObject resultObject = JSON.parseObject(json);
        String resultKey = resultObject.getString("resultKey");
        String resultValue = resultObject.getString("resultValue");
        if (!"0".equalsIgnoreCase(resultKey)) {
            AlertDialog.makeToast(activity, MsgType.WARN, resultValue).show();
        }
        JSONArray areaGisList = resultObject.getJSONArray("areaGisList");
        // Only the first entry of areaGisList is read; a missing or empty list leaves woLat and
        // woLng as they were.
        if (areaGisList != null && areaGisList.size() > 0) {
            JSONObject areaGisObject = areaGisList.getJSONObject(0);
            activity.woLat = areaGisObject.getString("lat");
            // A blank latitude or longitude is stored as "0" rather than left blank.
            if (StringUtil.isBlank(activity.woLat)) {
                activity.woLat = "0";
            }
            activity.woLng = areaGisObject.getString("lng");
            if (StringUtil.isBlank(activity.woLng)) {
                activity.woLng = "0";
            }
        }
    }
}
