/*
 * Handles the ONT check reply. It stores the old-ONT flag on the presenter. When the result key is
 * not "0" it shows an error toast. On success it either asks the view for the old-ONT dialog or
 * submits at once. The presenter's isUseOldOnt field is the state that the dialog and submit read
 * later.
 */
package com.talrivex.res.asgn.devicereception;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

/**
 * ONT校验回调函数，根据是否存在老ONT提示用户或直接提交
 */
class CheckOntCallback implements ResponseCallback {
    final DeviceReceptionPresenter presenter;

    CheckOntCallback(DeviceReceptionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String rspJson) {
        // CheckOntRsp and its resultInfo must both be present, or the getters below throw a
        // NullPointerException.
        JSONObject resultObj = JSONObject.parseObject(rspJson).getJSONObject("CheckOntRsp");
        JSONObject rspObj = resultObj.getJSONObject("resultInfo");

        // 是否是老宽带
        presenter.isUseOldOnt = resultObj.getString("isExistOnt");// 是否提示用户使用老ONT
        String resultValue = rspObj.getString("resultValue");
        if (!"0".equalsIgnoreCase(rspObj.getString("resultKey"))) {
            String msg = resultValue;
            if(StringUtil.isBlank(msg)){
                msg = "返回信息为空！";
            }
            AlertDialog.makeToast(presenter.activity,MsgType.ERROR,msg).show();
        } else {
            if (StringUtil.isBlank(presenter.isUseOldOnt)) {// 未返回是否使用老ONT时不做处理
                return;
            }
            // 是否提示用户使用老ONT < Y:提示使用老ONT N：不提示>
            if ("Y".equalsIgnoreCase(presenter.isUseOldOnt)) {
                presenter.view.ontValidateDialog(presenter.isUseOldOnt);
            } else {
                // Any value other than Y, compared ignoring case, becomes N before submit, so "n"
                // or "X" are both sent as "N".
                presenter.isUseOldOnt = "N";// 不提示使用老ONT
                presenter.submit();
            }
        }
    }
}
