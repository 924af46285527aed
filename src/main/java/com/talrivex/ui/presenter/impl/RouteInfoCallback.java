/*
 * Handles the queryRouteInfo response for RouteInfoFragment. When resultKey is "0", each routeInfo
 * row is copied into a string map in owner.addrRows. It then calls buildRouteTree and drawRoutes
 * in that order, because drawRoutes reads the groups, connector ids and tags that buildRouteTree
 * fills. Any other key shows a warning toast and draws nothing.
 */
package com.talrivex.ui.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Iterator;

class RouteInfoCallback implements ResponseCallback {
    final RouteInfoFragment owner;

    RouteInfoCallback(RouteInfoFragment arg0) {
        this.owner = arg0;
    }

    @Override
    public void onComplete(String json) {
        JSONObject rspObj = JSON.parseObject(json);
        JSONObject resultObj = rspObj.getJSONObject("resultForJson");
        String resultKey = resultObj.getString("resultKey");
        String resultValue = resultObj.getString("resultValue");
        if (!"0".equalsIgnoreCase(resultKey)) {
            // A blank server message is replaced by a fixed fallback text so the toast is never
            // empty.
            resultValue = StringUtil.isBlank(resultValue) ? "路由信息查询失败!"
                : resultValue;
            AlertDialog.makeToast(owner.activity, MsgType.WARN, resultValue)
                .show();
        } else {
            // 解析路由信息
            JSONArray routeInfo = rspObj.getJSONArray("routeInfo");
            if (routeInfo != null && routeInfo.size() > 0) {
                for (int i = 0; i < routeInfo.size(); i++) {
                    HashMap<String, String> route = new HashMap<String, String>();
                    JSONObject row = routeInfo.getJSONObject(i);

                    Iterator<String> iterator = row.keySet().iterator();
                    while (row != null && iterator.hasNext()) {
                        String key = iterator.next();
                        String value = row.getString(key);
                        route.put(key, value);
                    }
                    // Rows are appended. RouteInfoFragment.loadData clears addrRows before each
                    // request, so one response's rows are never mixed with another's.
                    owner.addrRows.add(route);
                }
            }
            // These calls also run when routeInfo is missing or empty. In that case no views are
            // generated and drawLine gets an empty tag list.
            owner.buildRouteTree();
            owner.drawRoutes();
        }

    }
}
