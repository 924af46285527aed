/*
 * Handles the extent reply for AddrAreaMapPresenter. A resp_code other than "0" shows resp_desc as
 * a toast; otherwise the first result_data row sets the map frame and base layer. The values are
 * stored in the owner's mapState before being pushed to mapView, so the owner keeps the last
 * applied extent and layer URL.
 */
package com.talrivex.res.grid.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

/**
 * Applies the first result row as the initial map extent and base layer of AddrAreaMapPresenter.
 */
class AddrMapExtentCallback implements ResponseCallback {

    final AddrAreaMapPresenter owner;

    AddrMapExtentCallback(AddrAreaMapPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String content) {
        JSONObject json = JSON.parseObject(content);

        JSONObject resultInfo = json.getJSONObject("result_info");
        String respCode = resultInfo.getString("resp_code");
        String respDesc = resultInfo.getString("resp_desc");
        // The code is compared case-insensitively with "0"; a missing resp_code is null and
        // therefore counts as failure.
        if (!"0".equalsIgnoreCase(respCode)) {
            AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.INFO, respDesc).show();
        } else {
            JSONArray jsonArray = json.getJSONArray("result_data");
            if (jsonArray != null && jsonArray.size() > 0) {
                JSONObject jsonItem = jsonArray.getJSONObject(0);
                // getDoubleValue yields 0 for a missing key, so an absent bound becomes 0 instead
                // of an error; the order xmin, ymin, xmax, ymax matches the initExtent arguments.
                owner.mapState.extent[0] = jsonItem.getDoubleValue("xmin");
                owner.mapState.extent[1] = jsonItem.getDoubleValue("ymin");
                owner.mapState.extent[2] = jsonItem.getDoubleValue("xmax");
                owner.mapState.extent[3] = jsonItem.getDoubleValue("ymax");

                owner.mapView.initExtent(owner.mapState.extent[0], owner.mapState.extent[1],
                        owner.mapState.extent[2], owner.mapState.extent[3]);

                // A layer is added only when the converted address is non-empty, so the extent can
                // be applied with no base layer.
                owner.mapState.layerUrl = SysUser.getArcgisServerAddress(jsonItem.getString("serviceaddressmobile"));
                if (!StringUtil.isEmpty(owner.mapState.layerUrl)) {
                    owner.mapView.addLayer(owner.mapState.layerUrl);
                }
            }
        }
    }
}
