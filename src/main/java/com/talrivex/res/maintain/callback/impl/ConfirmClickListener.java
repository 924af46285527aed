/*
 * Click handler for the confirm button of the correction dialog built by
 * PullWirePresenter.createConfirmDialog. On click it builds a portBarCode payload from the
 * presenter's device, ONT and user fields. It sends that payload to updateDzCheckResult, lets
 * ModifyCallback handle the reply, and closes the dialog.
 */
package com.talrivex.res.maintain.callback.impl;

import android.app.Dialog;
import android.view.View;

import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.connect.ServiceRequest;

class ConfirmClickListener implements View.OnClickListener {

    final PullWirePresenter presenter;
    /**
     * createConfirmDialog supplies these from its ontId and ip arguments, in that order.
     */
    final String portId;
    final String barCode;
    final Dialog dialog;

    ConfirmClickListener(PullWirePresenter presenter, String portId, String barCode, Dialog dialog) {
        this.presenter = presenter;
        this.portId = portId;
        this.barCode = barCode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 修改时检测端子状态
        JsonMap pamams = JsonMap.create()
                .put("seq", "")
                .put("deviceId", this.presenter.deviceId)
                .put("deviceType", this.presenter.deviceType)
                .put("portId", portId)
                .put("checkResult", "2")
                .put("barCode", barCode)
                .put("actionType", "1")
                .put("ontId", this.presenter.ontId)
                .put("areaId", SysUser.getAreaId())
                .put("staffId", SysUser.getStaffId())
                .put("staffName", SysUser.getLoginName())
                .put("localNetId", SysUser.getLocalNetId());
        // SX pairs the line MAC with the ONT MAC, or with the ONT serial when confirmPullWire
        // found no MAC. Other provinces pair logicalId with netLogicId when netLogicId is set, and
        // otherwise pair the line serial with the ONT serial. Example: on SX with an empty ontMac,
        // lineMac is sent as oldLogicId and sn as newLogicId.
        if ("SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
            if (!StringUtil.isEmpty(this.presenter.ontMac)) {
                pamams.put("oldLogicId", this.presenter.lineMac).put("newLogicId", this.presenter.ontMac);
            } else {
                pamams.put("oldLogicId", this.presenter.lineMac).put("newLogicId", this.presenter.sn);
            }
        } else {
            if (!StringUtil.isEmpty(this.presenter.netLogicId)) {
                pamams.put("oldLogicId", this.presenter.logicalId).put("newLogicId", this.presenter.netLogicId);
            } else {
                pamams.put("oldLogicId", this.presenter.seriesCode).put("newLogicId", this.presenter.sn);
            }
        }
        JsonMap sb = JsonMap.create().put("portBarCode", pamams);
        new ServiceRequest(sb.toJSONObject(), "rms652MosService", "updateDzCheckResult", new ModifyCallback(this), this.presenter.context).execute();
        // The dialog closes as soon as execute is called, so success or failure only appears later
        // through ModifyCallback.
        dialog.dismiss();
    }
}
