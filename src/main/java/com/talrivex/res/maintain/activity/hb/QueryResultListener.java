/*
 * Handles the resource query response. It parses the JSON text and reads the
 * resultInfo4ResMaintain block. When that block is present, it shows respDesc (or a fallback
 * message) for any respCode other than "0". It then pushes the custInfo, nbrInfo and lineInfo
 * sub-objects, and the whole response, into the activity's four fragments.
 */
package com.talrivex.res.maintain.activity.hb;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

/**
 * 查询结果回调
 * 
 */
class QueryResultListener implements ResponseCallback {
    final ResQueryActivity activity;

    QueryResultListener(ResQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String response) {
        // json转换
        JSONObject jsonObj = JSONObject.parseObject(response);
        JSONObject result = jsonObj
                .getJSONObject("resultInfo4ResMaintain");
        // Without a result block nothing is refreshed. With an error code the fragments are still
        // refreshed, so they may receive null sub-objects.
        if (result != null) {
            // 判断是否有错误
            if (!"0".equalsIgnoreCase(result.getString("respCode"))) {
                Toast.makeText(
                        activity,
                        result.getString("respDesc") == null ? "查询出错了"
                                : result.getString("respDesc"),
                        Toast.LENGTH_SHORT).show();
            }
            // 刷新客户信息
            activity.customInfoFragment.refreshData(jsonObj
                    .getJSONObject("custInfo"));

            // 刷新号码信息
            activity.numberInfoFragment.refreshData(jsonObj
                    .getJSONObject("nbrInfo"));

            // 刷新宽带线路信息
            activity.lineInfoFragment.refreshData(jsonObj
                    .getJSONObject("lineInfo"));

            // 刷新资源信息
            activity.resInfoFragment.refreshData(jsonObj);

        }
    }
}
