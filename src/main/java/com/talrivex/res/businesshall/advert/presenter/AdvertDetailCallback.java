/*
 * Fills the advert edit form from an advert query reply, copying each field of each returned
 * advertisement record into the view element of the same name. A non-zero result key or a missing
 * or empty advertisement array ends with a toast and leaves the form unchanged.
 */
package com.talrivex.res.businesshall.advert.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class AdvertDetailCallback implements ResponseCallback {
    final AdvertEditPresenterImpl owener;

    AdvertDetailCallback(AdvertEditPresenterImpl owener) {
        this.owener = owener;
    }

    @Override
    public void onComplete(String response) {
        JSONObject rootJson = JSON.parseObject(response);
        JSONObject resultInfo = rootJson.getJSONObject("resultInfo");
        String resultKey = resultInfo.getString("resultKey");
        String resultValue = resultInfo.getString("resultValue");

        if (!"0".equalsIgnoreCase(resultKey)) {
            AlertDialog.makeToast(owener.activity, MsgType.INFO, resultValue).show();
            return;
        }

        JSONArray jsonArray = rootJson.getJSONArray("advertisement");
        if (jsonArray == null || jsonArray.size() < 1) {
            AlertDialog.makeToast(owener.activity, MsgType.INFO, "查询信息为空！").show();
            return;
        }
        // Each record writes into the same form, so with several records the last value seen for a
        // key is the one left showing.
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            for (String key1 : jsonObject.keySet()) {
                String value = jsonObject.getString(key1);
                // Coordinates arrive under lat and lng, but the form also has Latitude and
                // longitude fields, so each coordinate is written under both names; the generic
                // write below still runs for the original key.
                if ("lat".equalsIgnoreCase(key1)) {
                    PageBuilder.setValueByName(owener.view.getView(),"Latitude", value);
                }else if("lng".equalsIgnoreCase(key1)){
                    PageBuilder.setValueByName(owener.view.getView(),"longitude", value);
                }
                PageBuilder.setValueByName(owener.view.getView(), key1, value);
            }

        }
    }
}
