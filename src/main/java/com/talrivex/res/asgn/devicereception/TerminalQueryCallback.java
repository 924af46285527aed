/*
 * Handles the terminal list reply. On a result key of "1" it sorts the MACs of ont terminals into
 * the presenter's deviceList and those of iptv terminals into routerList. It then writes the first
 * of each into its form and checks it. Terminal types other than ont and iptv are skipped. Any
 * other key shows resultValue as a short toast.
 */
package com.talrivex.res.asgn.devicereception;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询终端列表回调函数，取第一个ONT和IPTV的MAC进行校验
 */
class TerminalQueryCallback implements ResponseCallback {
    final DeviceReceptionPresenter presenter;

    TerminalQueryCallback(DeviceReceptionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String rspJson) {
        JSONObject responseObj = JSON.parseObject(rspJson);
        JSONObject jObj = responseObj.getJSONObject("terminalQueryRsp");
        JSONObject tmpObj = jObj.getJSONObject("resultInfo");
        String key = tmpObj.getString("resultKey");
        String text = tmpObj.getString("resultValue");
        // Success here is "1", not the "0" that the other device callbacks test.
        if (!"1".equalsIgnoreCase(key)) {
            Toast.makeText(presenter.activity, text, Toast.LENGTH_SHORT).show();
        } else {
            JSONArray jArray = jObj.getJSONArray("terminalList");
            for (int i = 0; jArray != null && i < jArray.size(); i++) {
                JSONObject tempObj = jArray.getJSONObject(i);
                String terminalType = tempObj.getString("terminalType");
                String macAddress = tempObj.getString("macAddress");
                // Type matching ignores case, so "ONT" and "ont" both go to deviceList.
                if ("ont".equalsIgnoreCase(terminalType)) {
                    HashMap<String, String> dicMap = new HashMap<String, String>();
                    dicMap.put("name", macAddress);
                    // deviceList and routerList are appended to without clearing, so entry 0 is
                    // the first MAC still held from the earliest reply.
                    presenter.deviceList.add(dicMap);
                } else if ("iptv".equalsIgnoreCase(terminalType)) {
                    HashMap<String, String> dicMap = new HashMap<String, String>();
                    dicMap.put("name", macAddress);
                    presenter.routerList.add(dicMap);
                }
            }

            if (presenter.deviceList.size() > 0) { // 默认调用第一个ONT进行查询，并显示至控件上
                // The view is switched to ont mode before the MAC is written and checked, and the
                // ONT check passes a null type.
                presenter.view.controlCheckMacView("ont");
                String mac = presenter.deviceList.get(0).get("name");
                PageBuilder.setValueByName(presenter.view.getOntLayout(), "macAddress", mac);
                presenter.checkMac(mac, null);
            }

            if (presenter.routerList.size() > 0) { // 默认调用第一个IPTV进行查询，并显示至控件上
                presenter.view.controlCheckMacView("iptv");
                String mac = presenter.routerList.get(0).get("name");
                PageBuilder.setValueByName(presenter.view.getIPTVLayout(), "macAddress", mac);
                // The IPTV check passes type "8", where the ONT check passed null.
                presenter.checkMac(mac, "8");
            }

            for (int i = 0; jArray != null && i < jArray.size(); i++) {
                JSONObject tempObj = jArray.getJSONObject(i);
                String terminalType = tempObj.getString("terminalType");
                tempObj.getString("macAddress");
                if ("ont".equalsIgnoreCase(terminalType)) {
                } else if ("iptv".equalsIgnoreCase(terminalType)) {
                }
            }
        }
    }
}
