/*
 * Fills the port info page from a device query response that is a JSON array of named nodes.
 * custInfo entries each get a new custom item view filled from their own nodes, and deviceInfo
 * fills the page's main view. respCode and respDesc are collected while walking the array and
 * checked only after the loop ends.
 */
package com.talrivex.res.check.device;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

/**
 * 查询后设置页面数据
 */
class DeviceQueryCallback implements ResponseCallback {
    final PortInfoPresenter page;

    DeviceQueryCallback(PortInfoPresenter page) {
        this.page = page;
    }

    @Override
    public void onComplete(String rsp) {
        String respCode = "", respDesc = "";
        // An empty response shows a warning and skips parsing altogether.
        if (StringUtil.isEmpty(rsp)) {
            AlertDialog.makeToast(page.activity, MsgType.WARN, "查询信息为空！").show();
        } else {
            JSONArray nodeArray = JSONArray.parseArray(rsp);
            for (int index = 0; index < nodeArray.size(); index++) {
                JSONObject value = nodeArray.getJSONObject(index);
                if ("custInfo".equalsIgnoreCase(value.getString("nodeName"))) {
                    JSONArray customerArray = value.getJSONArray("nodes");
                    // Each customer entry holds its own nodes array, and one item view is created
                    // per entry whose nodes are not empty.
                    for (int cIndex = 0; cIndex < customerArray.size(); cIndex++) {
                        JSONArray customerNodes = customerArray.getJSONObject(cIndex).getJSONArray("nodes");

                        if (!StringUtil.isEmpty(customerNodes)) {
                            View custInfo = page.portView.createItemCustomView();
                            // createItemCustomView may return null; that customer is then skipped
                            // and the rest are still filled.
                            if (custInfo != null) {
                                PageBuilder.fillFromJsonArray(custInfo, customerNodes);
                            }
                        }
                    }
                } else if ("respCode".equalsIgnoreCase(value.getString("nodeName"))) {
                    respCode = value.getString("value");
                } else if ("respDesc".equalsIgnoreCase(value.getString("nodeName"))) {
                    respDesc = value.getString("value");
                } else if ("deviceInfo".equalsIgnoreCase(value.getString("nodeName"))) {
                    JSONArray deviceInfo = value.getJSONArray("nodes");
                    PageBuilder.fillFromJsonArray((View) page.viewController.getView(), deviceInfo);
                }

            }
            // The code check happens only after the full walk, so data in a failed response has
            // already been written to the page. For example, respCode "1" with respDesc "x" toasts
            // "x". A missing respCode stays "" and shows nothing.
            if ("1".equalsIgnoreCase(respCode)) {// 查询失败
                AlertDialog.makeToast(page.activity, MsgType.WARN, respDesc).show();
            }
        }

    }

}
