/*
 * Handles the old broadband ONT query. On failure it shows an error toast and unticks the view's
 * check box. On success it ticks the box and locks the MAC, factory, template and system-version
 * fields. It then writes each field of the reply into the ONT layout.
 */
package com.talrivex.res.asgn.devicereception;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

/**
 * 查询老宽带设备ONT 回调函数
 */
class OldOntQueryCallback implements ResponseCallback {
    final DeviceReceptionPresenter presenter;

    OldOntQueryCallback(DeviceReceptionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String rspJson) {
        // The same QueryOldOntDeviceRsp object supplies both the resultInfo and the form values
        // below, so it must be present.
        JSONObject jObj = JSONObject.parseObject(rspJson).getJSONObject("QueryOldOntDeviceRsp");
        JSONObject resultObj = jObj.getJSONObject("resultInfo");
        String key = resultObj.getString("resultKey");
        String msg = resultObj.getString("resultValue");
        if (!"0".equalsIgnoreCase(key)) {
            if(StringUtil.isBlank(msg)){
                msg = "查询失败";
            }
            AlertDialog.makeToast(presenter.activity, MsgType.ERROR, msg).show();
            presenter.view.getCheckBox().setChecked(false);
        } else {
            presenter.view.getCheckBox().setChecked(true);
            // The MAC, factory and template views each receive both setEditable(false) and
            // setEtEnabled(false); the system-version edit only receives setEditable(false).
            presenter.view.getOntMacSpinner().setEditable(false);
            presenter.view.getOntMacSpinner().setEtEnabled(false);
            // 老宽带：MAC、厂家、模板及系统版本不可编辑
            presenter.view.getFactoryView().setEditable(false);
            presenter.view.getFactoryView().setEtEnabled(false);
            presenter.view.getTempeteView().setEditable(false);
            presenter.view.getTempeteView().setEtEnabled(false);

            presenter.view.mOntSysEdit().setEditable(false);
            // Every key, resultInfo included, is written. Protocol fields are renamed to
            // deviceProtocolName and deviceProtocolId to match the ONT form, and a failure on one
            // key is printed and skipped.
            for (String keyStr : jObj.keySet()) {
                try {
                    if ("protocolName".equalsIgnoreCase(keyStr)) {// 协议名称
                        PageBuilder
                        .setValueByName(presenter.view.getOntLayout(), "deviceProtocolName",
                                jObj.getString(keyStr));
                    } else if ("protocol".equalsIgnoreCase(keyStr)) {// 协议id
                        PageBuilder.setValueByName(
                                presenter.view.getOntLayout(),"deviceProtocolId",
                                jObj.getString(keyStr));
                    } else {
                        PageBuilder.setValueByName(
                                presenter.view.getOntLayout(),keyStr,
                                jObj.getString(keyStr));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
