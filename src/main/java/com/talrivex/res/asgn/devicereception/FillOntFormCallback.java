/*
 * Copies a device check reply into a form area chosen by queryType. Type "8" fills the IPTV
 * layout, "9" fills the router item the view reports as clicked, and any other type fills the ONT
 * layout. A result key other than "0" shows an error toast instead. Each top-level field of the
 * reply is written by name through PageBuilder.setValueByName.
 */
package com.talrivex.res.asgn.devicereception;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

/**
 * 设备校验回调，将返回的字段填入ONT、IPTV或路由器区域
 */
class FillOntFormCallback implements ResponseCallback {
    final DeviceReceptionPresenter presenter;
    /**
     * Fixed at construction; it picks the target layout for every field of the reply.
     */
    final String queryType;

    FillOntFormCallback(DeviceReceptionPresenter presenter, String queryType) {
        this.presenter = presenter;
        this.queryType = queryType;
    }

    @Override
    public void onComplete(String rspJson) {
        JSONObject jsonObj = JSONObject.parseObject(rspJson);
        JSONObject resultObj = jsonObj.getJSONObject("resultInfo");
        String key = resultObj.getString("resultKey");
        String msg = resultObj.getString("resultValue");
        if (!"0".equalsIgnoreCase(key)) {
            if(StringUtil.isBlank(msg)){
                msg = "校验失败";
            }
            AlertDialog.makeToast(presenter.activity, MsgType.ERROR,msg).show();
        } else {
            // Every top-level key is visited, resultInfo included; each write has its own try, so
            // one failing field does not stop the others.
            for (String keyStr : jsonObj.keySet()) {
                try {
                    if ("8".equalsIgnoreCase(queryType)) {
                        // 类型为“8”时填入IPTV区域
                        PageBuilder.setValueByName(
                                presenter.view.getIPTVLayout(), keyStr,
                                jsonObj.getString(keyStr));
                    } else if ("9".equalsIgnoreCase(queryType)) {
                        // The router area holds several items, and getItemClickEventRouteLayout
                        // gives the index of the child to fill.
                        PageBuilder.setValueByName(
                                presenter.view.getRouterLayout().getChildAt(
                                        presenter.view.getItemClickEventRouteLayout()),
                                keyStr, jsonObj.getString(keyStr));
                    } else if ("protocolName".equalsIgnoreCase(keyStr)) {
                        // Only the ONT branch renames protocolName and protocol to the form's
                        // deviceProtocolName and deviceProtocolId; the IPTV and router branches
                        // keep the reply's names.
                        PageBuilder.setValueByName(
                                presenter.view.getOntLayout(), "deviceProtocolName",
                                jsonObj.getString(keyStr));
                    } else if ("protocol".equalsIgnoreCase(keyStr)) {
                        PageBuilder
                                .setValueByName(presenter.view.getOntLayout(), "deviceProtocolId",
                                        jsonObj.getString(keyStr));
                    } else {
                        PageBuilder.setValueByName(
                                presenter.view.getOntLayout(), keyStr,
                                jsonObj.getString(keyStr));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
