/*
 * Processes an OLT query reply for PullWirePresenter. It copies the OLT identity fields into the
 * presenter's ontInfo, turns each DATA entry into a string map and keeps only the entries whose
 * STATE is "1". The presenter's state decides where they go: 1 appends them to pulledItems and
 * then confirms the pull wire, while 0 collects them into items2 and moves state to 1. The adapter
 * is refreshed after non-empty DATA, and a RESULTCODE of FAIL shows a summary with the OLT, the
 * request number and the error reason.
 */
package com.talrivex.res.maintain.callback.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

class OltQueryCallback implements ResponseCallback {
    OltQueryCallback(PullWirePresenter controller1) {
        controller = controller1;
    }

    @Override
    public void onComplete(String result) {
        // An empty reply stops here before parsing, so ontInfo keeps its earlier values.
        if (StringUtil.isEmpty(result)) {
            controller.view.showDialog("调用网优接口失败,请重试！");
            return;
        }
        JSONObject jsonObj = JSONObject.parseObject(result);
        if (jsonObj != null) {
            controller.ontInfo.setFactoryId(jsonObj.getString("FACTORYID"));
            controller.ontInfo.setCityId(jsonObj.getString("CITYID"));
            controller.ontInfo.setOltIp(jsonObj.getString("OLTIP"));
            controller.ontInfo.setOltPort(jsonObj.getString("OLTPORT"));
            String resultCode = jsonObj.getString("RESULTCODE");
            // Built before DATA is read but shown only on FAIL; any absent field appears as the
            // text null through string concatenation.
            String resultValue = "OLTIP: " + jsonObj.getString("OLTIP") + ",OLT端口: " + jsonObj.getString("OLTPORT")
                    + ",网管请求号: " + jsonObj.getString("REQUESTID") + "\n错误原因: "
                    + jsonObj.getString("RESULTVALUE");
            // 装载数据
            JSONArray array = jsonObj.getJSONArray("DATA");
            if (array != null && !array.isEmpty()) {
                int size = array.size();
                JSONObject sub;
                for (int i = 0; i < size; i++) {
                    HashMap<String, String> itemMap = new HashMap<>();
                    sub = array.getJSONObject(i);
                    Set<String> set = sub.keySet();
                    Iterator<String> iterator = set.iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        itemMap.put(key, sub.getString(key));
                    }
                    // The match ignores case; an entry without STATE gives null and is skipped.
                    if (("1").equalsIgnoreCase(itemMap.get("STATE"))) {
                        if (controller.state == 1) {
                            controller.pulledItems.add(itemMap);
                            // extraInfo is the running count as text: with two entries already
                            // pulled, one more makes it "3", and the PON label is updated after
                            // each addition.
                            controller.extraInfo = controller.pulledItems.size() + "";
                            controller.view.setPon(controller.extraInfo);
                        } else if (controller.state == 0) {
                            controller.items2.add(itemMap);
                        }
                    }
                }
                if (controller.state == 1) {
                    controller.confirmPullWire();
                } else if (controller.state == 0) {
                    // This pass does not confirm anything; a later response handled while state is
                    // still 1 goes to pulledItems instead of items2.
                    controller.state = 1;
                }
                controller.adapter.notifyDataSetChanged();
            }
            // Checked even when DATA is empty or missing, and after any items have been added.
            if ("FAIL".equalsIgnoreCase(resultCode)) {
                controller.view.showDialog(resultValue);
            }
        } else {
            controller.view.showDialog("调用网优接口失败，请重试！");
        }
    }

    final PullWirePresenter controller;
}
