/*
 * Handles the customer-info reply for a connector. It walks the top-level nodes, filling the
 * presenter's view from DEVICE_INFOS and keeping the CUST_INFOS list. After the walk, each
 * customer entry gets a new item view on the presenter's CustomItemView, filled from that entry's
 * JSON.
 */
package com.talrivex.res.check.device;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;

class PortInfoCallback implements ResponseCallback {
    final PortInfoPresenter presenter;

    PortInfoCallback(PortInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String respMsg) {
        JSONArray nodes = JSONObject.parseObject(respMsg).getJSONArray("nodes");
        String nodeName = "";
        // A reply without a nodes array changes nothing on screen.
        if (nodes == null) {
            return;
        }
        // 设备信息
        JSONArray deviceNodes = null;
        // 客户信息
        JSONArray custNodes = null;
        for (int i = 0; i < nodes.size(); i++) {
            JSONObject nodesItem = nodes.getJSONObject(i);
            nodeName = nodesItem.getString("nodeName");
            // Node names are matched ignoring case; RESPONSE and any unknown name are passed over.
            if ("RESPONSE".equalsIgnoreCase(nodeName)) {
                // 响应头不处理

            } else if ("DEVICE_INFOS".equalsIgnoreCase(nodeName)) {
                deviceNodes = nodesItem.getJSONArray("nodes");
                if (deviceNodes != null) {
                    // 填充设备信息的数据
                    PageBuilder.fillFromJsonArray(
                            presenter.viewController.getView(), deviceNodes);
                }

            } else if ("CUST_INFOS".equalsIgnoreCase(nodeName)) {
                // If several CUST_INFOS nodes appear, only the last one's list is kept.
                custNodes = nodesItem.getJSONArray("nodes");
            }
        }
        if (custNodes == null || custNodes.size() == 0) {
            return;
        }

        // 用于存储客户信息的字段集合
        JSONObject custNodeItem;
        // 逐一创建
        for (int i = 0; i < custNodes.size(); i++) {
            custNodeItem = custNodes.getJSONObject(i);
            // Each customer entry gets its own view from createItemCustomView; a null view skips
            // that entry without stopping the rest.
            View view = presenter.portView
                    .createItemCustomView();

            if (view != null) {
                // 填充客户信息数据
                PageBuilder.fillFromJsonString(view, custNodeItem.toJSONString());
            }
        }

    }

}
