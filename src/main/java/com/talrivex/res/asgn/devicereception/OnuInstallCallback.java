/*
 * Handles the reply to the onuRsPutSer request sent by OnuInstallPresenter.onFinish. It shows the
 * server's message, and on success it blanks the device fields so the next device can be entered.
 */
package com.talrivex.res.asgn.devicereception;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;

class OnuInstallCallback implements ResponseCallback {
    final OnuInstallPresenter presenter;
    
    OnuInstallCallback(OnuInstallPresenter presenter) {
	this.presenter = presenter;
    }

    @Override
    public void onComplete(String resultString) {
	JSONObject jsonObj = JSONObject.parseObject(resultString);
	if (jsonObj != null) {
	    String code = jsonObj.getString("resultCode");
	    String msg = jsonObj.getString("resultMsg");

	    // Only resultCode "0" and "1" are handled; any other code, or a reply that does not parse
	    // to an object, shows nothing.
	    if ("0".equalsIgnoreCase(code)) {
		presenter.view.genDialog("入库成功！", 1);
		presenter.formData.put("snOrMac", "");
		presenter.formData.put("resTypeId", "");
		presenter.formData.put("resTypeName", "");
		// soNbr and accNbr stay in formData, so only the device and type fields are cleared before
		// the panel is refilled.
		PageBuilder.fillFromMap(presenter.panelView, presenter.formData);
	    } else if ("1".equalsIgnoreCase(code)) {
		presenter.view.genDialog(msg, 1);
	    }
	}
    }
}
